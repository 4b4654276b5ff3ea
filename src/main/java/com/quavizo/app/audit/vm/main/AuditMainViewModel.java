/*
 * Main-screen view model over MarketRepository. loadLastLoginUser replays the last login from
 * saved preferences through autoLogin, while the three data methods request news and the market
 * group and recommend pages through their DataCallback. All of them are skipped when mRepository
 * is null.
 */
package com.quavizo.app.audit.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.App;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.data.repository.main.MarketRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.inner.ResultCallback;

import storage.prefs.PreferenceHelper;

public class AuditMainViewModel extends AbsViewModel<MarketRepository> {
    public AuditMainViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadLastLoginUser() {
        if (mRepository != null) {
            // Username, auth token and uid are read from the LHH_SP_USER_INFO_MODEL preferences on
            // each call, so they reflect whatever was last stored there.
            PreferenceHelper helper = new PreferenceHelper(App.getInstance(), "LHH_SP_USER_INFO_MODEL");
            String userName = helper.getString("LHH_KEY_USER_LAST_LOGIN_USERNAME");
            String token = helper.getString("LHH_KEY_USER_LAST_LOGIN_AUTH");
            int uid = helper.getInt("LHH_KEY_USER_LAST_LOGIN_UID");
            // Argument order is uid, userName, token, which differs from
            // AuditUserViewModel.refreshUserInfo.
            mRepository.autoLogin(uid, userName, token, new ResultCallback<LhhUserInfoVo>() {
                // Results come back through a ResultCallback typed to LhhUserInfoVo; null data is
                // ignored.
                @Override
                public void onResult(LhhUserInfoVo data) {
                    if (data != null) {
                        data.isStateOK();
                    }
                }
            });
        }
    }

    public void getInformationListData(DataCallback dataCallback) {
        if (mRepository != null) {
            // The arguments are fixed, so every call makes the same request and callers cannot
            // page through results.
            mRepository.getGameNews(0, 1, 5, dataCallback); // 获取5条资讯
        }
    }

    public void getMarketGroupPageData(DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getMarketGroupPageData(dataCallback);
        }
    }

    public void getMarketRecommendPageData(DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getMarketRecommendPageData(dataCallback);
        }
    }

}
