package app.rx;

import io.reactivex.ObservableSource;

/**
 * Exposes the upstream source that backs this instance.
 * @param <T> the observed value type
 */
public interface SourceProvider<T> {
    /**
     * @return the upstream source
     */
    ObservableSource<T> source();
}
