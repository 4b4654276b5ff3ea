package app.rx;

import java.util.concurrent.Callable;

/**
 * A Callable whose call declares no checked exception at all.
 */
public interface ScalarCallable<T> extends Callable<T> {

    /**
     * This method is overridden to narrow the Exception it throws.
     *
     * @return the computed value
     */
    @Override
    T call();
}
