/*
 * Forwards the main recommend request to MainRepository, which answers through the given
 * DataCallback. When the base class has set no repository, the request is dropped and the callback
 * is never called.
 */
package com.quavizo.app.core.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.main.MainRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * View model of the older main page tabs (MainGameRecommendFragment).
 */
public class MainViewModel extends BaseViewModel<MainRepository> {

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMainRecommendData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainRecommendData(callback);
        }
    }
}
