package com.quavizo.app.aprajna.view.main.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.quavizo.app.aprajna.request.GameRepository;
import com.quavizo.app.core.data.model.game.GameHallJxHomeVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

/**
 * Game hall view model: paged game lists of a genre and the hall (recommended games and
 * collections); its own repository T serves the subclass (search).
 */
public class AopClassificationViewModel<T> extends BaseViewModel<T> {
    /**
     * This repository is separate from the T repository of BaseViewModel; the hall and list calls
     * below use only this one.
     */
    protected final GameRepository gameRepository = new GameRepository();

    public AopClassificationViewModel(@NonNull Application application) {
        super(application);
    }

    /** The hall's genre tabs and search words (game_hall_config). */
    public void getGameHallList(DataCallback callback) {
        gameRepository.getGameHallList(callback);
    }

    /** params: the genre/type filters plus page, pagecount and list_type. */
    public void getGameList(Map<String, String> params, DataCallback callback) {
        // The paging keys must already be in params; nothing is added here.
        gameRepository.getGameListPage(params, callback);
    }

    /** The hall is the featured home page (jx_home_page) read as GameHallJxHomeVo. */
    public void getGameHallData(Map<String, String> params, DataCallback<GameHallJxHomeVo> callback) {
        gameRepository.getJxHomePageData(new DataCallback<Object>() {
            // Every step is passed straight on, so callback must not be null.
            public void onBefore() {
                callback.onBefore();
            }

            public void onAfter() {
                callback.onAfter();
            }

            public void onSuccess(Object data) {
                // The data goes back to JSON and is read as GameHallJxHomeVo, so only keys that
                // match that class's fields are kept.
                Gson gson = new Gson();
                callback.onSuccess(gson.fromJson(gson.toJson(data), GameHallJxHomeVo.class));
            }

            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }
}
