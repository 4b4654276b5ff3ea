package com.quavizo.app.core.inner;

/**
 * What a repository reports for one request: onBefore when it starts, the parsed reply through
 * onSuccess (onData and onResult hand it on the same way), onFailure with a message when the
 * request or parsing fails, and onAfter when it has ended either way.
 */
public interface DataCallback<T> {

    void onBefore();

    void onAfter();

    void onSuccess(T data);

    void onFailure(String message);

    /**
     * Forwards to onSuccess. An implementation that overrides both must not forward back, or the
     * two calls loop.
     */
    default void onData(T data) {
        onSuccess(data);
    }

    default void onResult(T data) {
        onSuccess(data);
    }
}
