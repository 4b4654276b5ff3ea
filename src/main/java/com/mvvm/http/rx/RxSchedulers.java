package com.mvvm.http.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Work on the io scheduler, results on the main thread; all four names give that transformer. */
public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // Subscribing and disposing happen on io and downstream events on the main thread, so
        // observers may touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return ioToMain();
    }
}
