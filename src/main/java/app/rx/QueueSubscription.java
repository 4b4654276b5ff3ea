package app.rx;

import org.reactivestreams.Subscription;

/**
 * Combines the Subscription and {@link QueueFuseable} interfaces.
 *
 * @param <T> the value type emitted
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {
}
