package com.quavizo.app.core.vm.community.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.aprajna.request.GameRepository;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.inner.DataCallback;

/**
 * View model of the classic sign-in page: its sign page, signing, and reloading the user after.
 */
public class TaskViewModel extends AbsViewModel<GameRepository> {

    public TaskViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * With no repository nothing is requested and the callback is never called. The same holds for
     * userSign.
     */
    public void getSignData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getSignData(callback);
        }
    }

    public void userSign(DataCallback callback) {
        if (mRepository != null) {
            mRepository.userSign(callback);
        }
    }

    /** Reloads the stored user (get_userinfo); the answer replaces it in UserInfoManager. */
    public void refreshUserData() {
        LhhUserInfoVo.DataBean user = UserInfoManager.getInstance().getUserInfo();
        // With no stored user nothing is requested.
        if (user != null) {
            // Sends the stored user's uid, token and username. The callback is null, so no caller
            // hears back; the effect is only what AuditApiRepository does with the answer.
            new AuditApiRepository().getUserInfo(user.getUid(), user.getToken(), user.getUsername(), null);
        }
    }
}
