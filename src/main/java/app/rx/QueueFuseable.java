package app.rx;

/**
 * A simple queue whose two sides can agree on a fusion mode.
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {

    /**
     * Requests a fusion mode.
     * @param mode the fusion mode
     * @return the established fusion mode
     */
    int requestFusion(int mode);
}
