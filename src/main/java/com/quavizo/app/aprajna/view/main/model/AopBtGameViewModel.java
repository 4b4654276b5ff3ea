/*
 * Exposes home-page and game-list data requests to the UI by passing each caller's DataCallback
 * straight to a BtGameRequest repository held by AbsViewModel. Every method does the same thing:
 * when mRepository is null the call is dropped and the callback is never invoked. Callers should
 * therefore not wait on a callback unless the repository has been set up.
 */
package com.quavizo.app.aprajna.view.main.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.aprajna.request.BtGameRequest;
import com.quavizo.app.core.inner.DataCallback;

/**
 * The type argument fixes mRepository as BtGameRequest, so each forwarded call must exist on that
 * class.
 */
public class AopBtGameViewModel extends AbsViewModel<BtGameRequest> {

    public AopBtGameViewModel(@NonNull Application application) {
        super(application);
    }

    public void getIndexBTGameData(DataCallback callback) {
        // The null check is the only guard here; nothing is queued or reported when the repository
        // is missing.
        if (mRepository != null) {
            mRepository.getIndexBTGameData(callback);
        }
    }

    public void getXyHomePageData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getXyHomePageData(callback);
        }
    }

    public void getXyTabHomePageData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getXyTabHomePageData(callback);
        }
    }

    public void getTjHomePageData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getTjHomePageData(callback);
        }
    }

    public void getZkHomePageData(DataCallback callback) {
        if (mRepository !=null){
            mRepository.getZkHomePageData(callback);
        }
    }

    public void getJxHomePageData(DataCallback callback) {
        if (mRepository !=null){
            mRepository.getJxHomePageData(callback);
        }
    }

    public void getFlfHomePageData(DataCallback callback) {
        if (mRepository !=null){
            mRepository.getFlfHomePageData(callback);
        }
    }

    /**
     * Navigation, appointment, search and coupon data are fetched the same way as the home pages,
     * through one callback per request.
     */
    public void getGameNavigationData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getGameNavigationData(callback);
        }
    }

    public void getAppointmentGameList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getAppointmentGameList(callback);
        }
    }

    public void getGameSearchData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getGameSearchData(callback);
        }
    }

    /**
     * The callback is passed on unchanged; all result handling happens in the repository and in
     * the caller's callback.
     */
    public void getRookieCoupons(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getRookieCoupons(callback);
        }
    }
}
