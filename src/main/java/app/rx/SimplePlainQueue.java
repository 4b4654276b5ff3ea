package app.rx;

/**
 * A simple queue whose poll is declared without a checked exception.
 */
public interface SimplePlainQueue<T> extends SimpleQueue<T> {

    /**
     * Dequeues a value; unlike {@link SimpleQueue#poll()} this declares no checked exception.
     *
     * @return the next element
     */
    @Override
    T poll();
}
