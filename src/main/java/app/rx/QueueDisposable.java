/*
 * Joins queue fusion and Disposable in one type, adding no members.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {
}
