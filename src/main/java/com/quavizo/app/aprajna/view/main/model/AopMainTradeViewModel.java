/*
 * Gives the trade UI four main-page requests and a search-page request. Each passes its
 * DataCallback to a TradeRequest repository held by BaseViewModel. When mRepository is null a call
 * does nothing, and its callback is never invoked.
 */
package com.quavizo.app.aprajna.view.main.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.aprajna.request.TradeRequest;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * Same method names as in AopMainGetAccountViewModel, but backed by TradeRequest instead of
 * GameRepository.
 */
public class AopMainTradeViewModel extends BaseViewModel<TradeRequest> {

    public AopMainTradeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each page number has its own repository method; nothing here combines or orders the four.
     */
    public void getMainPage1(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage1(callback);
        }
    }

    public void getMainPage2(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage2(callback);
        }
    }

    public void getMainPage3(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage3(callback);
        }
    }

    public void getMainPage4(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage4(callback);
        }
    }

    public void getTradeSearchPage(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getTradeSearchPage(callback);
        }
    }
}
