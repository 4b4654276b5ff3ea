package com.quavizo.app.core.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.game.GameRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * View model of the older game screens (reports, game request, appointments, collections,
 * ranking). Each method hands its arguments to the GameRepository request that does the job; with
 * no repository the request is skipped.
 */
public class GameViewModel extends BaseViewModel<GameRepository> {

    public GameViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Every method skips the request when mRepository is null, and its callback is then never
     * called.
     */
    public void reportList(DataCallback callback) {
        if (mRepository != null) mRepository.reportList(callback);
    }

    public void applyGame(String gameName, DataCallback callback) {
        if (mRepository != null) mRepository.applyGame(gameName, callback);
    }

    /**
     * page and pageCount are forwarded as given; the request is getAppointmentList.
     */
    public void fetchAppointments(int page, int pageCount, DataCallback callback) {
        if (mRepository != null) mRepository.getAppointmentList(page, pageCount, callback);
    }

    /**
     * The request is gameAppointment, keyed only by gameId.
     */
    public void operateAppointment(int gameId, DataCallback callback) {
        if (mRepository != null) mRepository.gameAppointment(gameId, callback);
    }

    public void getGameCollection(int containerId, DataCallback callback) {
        if (mRepository != null) mRepository.getGameCollection(containerId, callback);
    }

    /**
     * rankType is forwarded unchecked; the repository decides what each value lists.
     */
    public void getRankingGameList(int rankType, int page, int pageCount, DataCallback callback) {
        if (mRepository != null) mRepository.getRankingGameList(rankType, page, pageCount, callback);
    }
}
