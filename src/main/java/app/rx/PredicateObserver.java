package app.rx;

import io.reactivex.FlowableSubscriber;

/**
 * Subscriber that can test a received value and report whether it was accepted.
 *
 * @param <T> the consumed value type
 */
public interface PredicateObserver<T> extends FlowableSubscriber<T> {

    /**
     * @param element the element to check
     * @return true if the element was accepted
     */
    boolean matches(T element);
}
