package app.rx;

/**
 * Minimal queue interface.
 *
 * @param <T> the element type
 */
public interface SimpleQueue<T> {

    /**
     * Enqueue a new value.
     *
     * @param value the value to enqueue
     * @return true if successful
     */
    boolean offer(T value);

    /**
     * Dequeue a value.
     *
     * @return the value
     * @throws Exception if dequeuing fails
     */
    T poll() throws Exception;

    /** @return true if empty */
    boolean isEmpty();

    /** Clear the queue. */
    void clear();
}
