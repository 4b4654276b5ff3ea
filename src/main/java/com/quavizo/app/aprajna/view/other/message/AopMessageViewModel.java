package com.quavizo.app.aprajna.view.other.message;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.inner.DataCallback;

public class AopMessageViewModel extends AbsViewModel<AopMessageRepository> {

    public AopMessageViewModel(@NonNull Application application) {
        super(application);
    }


    public void loadMessageList(int limit, int offset, DataCallback callback) {
        if (repository != null) {
            repository.loadMessageList(limit, offset, callback);
        }
    }

    public void loadMessagesSince(long time, DataCallback callback) {
        if (repository != null) {
            repository.loadMessagesSince(time, callback);
        }
    }

    public void loadMessageById(int messageId, DataCallback callback) {
        if (repository != null) {
            repository.loadMessageById(messageId, callback);
        }
    }
}
