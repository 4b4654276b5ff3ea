/*
 * Adds a single game-search data request on top of AopClassificationViewModel, typed to a
 * GameSearchRequest repository.
 */
package com.quavizo.app.aprajna.view.main.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.aprajna.request.GameSearchRequest;
import com.quavizo.app.core.inner.DataCallback;

public class AopSearchViewModel extends AopClassificationViewModel<GameSearchRequest> {

    public AopSearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void getGameSearchData(DataCallback callback) {
        // When mRepository is null the callback is never invoked.
        if (mRepository != null) {
            mRepository.getGameSearchData(callback);
        }
    }

}
