package com.quavizo.app.core.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;

/**
 * The app's view-model base: an AbsViewModel that owns one repository of type T.
 */
public class BaseViewModel<T> extends AbsViewModel<T> {

    /**
     * Only hands the application to AbsViewModel.
     */
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
