package com.quavizo.app.aprajna.view.main.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.aprajna.request.GameRepository;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;

/**
 * View model of the welfare/task centre: the weekly sign-in page and signing (v2), the game list
 * under it, and reloading the logged-in user after a sign so the integral is current.
 */
public class AopTaskViewModel extends AbsViewModel<GameRepository> {

    public AopTaskViewModel(@NonNull Application application) {
        super(application);
    }

    public void getGameList(Map<String, String> params, DataCallback callback) {
        // With no repository the call does nothing, and callback is never called.
        if (mRepository != null) {
            mRepository.getGameListPage(params, callback);
        }
    }

    public void getSignDataV2(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getSignDataV2(callback);
        }
    }

    public void userSignV2(DataCallback callback) {
        if (mRepository != null) {
            mRepository.userSignV2(callback);
        }
    }

    /** Reloads the stored user (get_userinfo); the answer replaces it in UserInfoManager. */
    public void refreshUserInfo() {
        // Without a stored user nothing is reloaded.
        LhhUserInfoVo.DataBean user = UserInfoManager.getInstance().getUserInfo();
        if (user != null) {
            // No callback is given, so callers cannot tell when the new integral is in and must
            // read UserInfoManager again later.
            new AuditApiRepository().getUserInfo(user.getUid(), user.getToken(), user.getUsername(), null);
        }
    }
}
