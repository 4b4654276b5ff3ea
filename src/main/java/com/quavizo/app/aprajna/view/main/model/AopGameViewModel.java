/*
 * Exposes game feedback, customer-service info, report list, comment types and several new-game
 * and ranking lists to the UI by passing each DataCallback to a GameRepository2 held by
 * BaseViewModel. No method transforms anything. When mRepository is null a call is skipped
 * silently and its callback never fires.
 */
package com.quavizo.app.aprajna.view.main.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.aprajna.request.GameRepository2;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * BaseViewModel supplies mRepository, and the type argument makes it GameRepository2.
 */
public class AopGameViewModel extends BaseViewModel<GameRepository2> {

    public AopGameViewModel(@NonNull Application application) {
        super(application);
    }

    public void gameFeedbackInfo(DataCallback callback) {
        // The same null check guards every method in this class.
        if (mRepository != null) {
            mRepository.gameFeedbackInfo(callback);
        }
    }

    public void getKefuInfo(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getKefuInfo(callback);
        }
    }

    public void reportList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.reportList(callback);
        }
    }

    public void getCommentType(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getCommentType(callback);
        }
    }

    public void getLikeGameList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getLikeGameList(callback);
        }
    }

    /**
     * The three new-game methods are separate requests with no order between them; each reports
     * only to its own callback.
     */
    public void getNewGameStartingList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getNewGameStartingList(callback);
        }
    }

    public void getNewGameAppointmentGameList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getNewGameAppointmentGameList(callback);
        }
    }

    public void getNewGameTopList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getNewGameTopList(callback);
        }
    }

    /**
     * The callback is forwarded unchanged, like every other method here.
     */
    public void getBangTab(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getBangTab(callback);
        }
    }
}
