/*
 * User-account view model over AccountRepository, built on BaseViewModel rather than AbsViewModel.
 * Most methods forward their arguments unchanged to one repository call, guarded by a null check
 * on mRepository. refreshUserInfo instead pulls uid, username and token from the UserInfoManager
 * singleton and starts a refresh with no callback.
 */
package com.quavizo.app.audit.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.data.repository.login.AccountRepository;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.io.File;

/**
 * @Description: 用户ViewModel - 处理用户相关功能
 */
public class AuditUserViewModel extends BaseViewModel<AccountRepository> {

    public AuditUserViewModel(@NonNull Application application) {
        super(application);
    }

    public void updateUserInfo(String status, String userName, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.boundMobile(status, userName, dataCallback);
        }
    }

    /**
     * Forwards all three values to cancelAccount; type is an int, while type1 and value are
     * strings.
     */
    public void bindAccount(int type, String type1, String value, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.cancelAccount(type, type1, value, dataCallback);
        }
    }

    public void verifyUser(String status, int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getVerificationCode(status, type, dataCallback);
        }
    }

    /**
     * old, newPwd and confirm reach resetPasswordByMobile in that order; newPwd is not checked
     * against confirm here.
     */
    public void changePassword(String old, String newPwd, String confirm, DataCallback callback) {
        if (mRepository != null) {
            mRepository.resetPasswordByMobile(old, newPwd, confirm, callback);
        }
    }

    public void modifyNickname(String nickname, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.applyNickname(nickname, dataCallback);
        }
    }

    /**
     * Does nothing unless a repository exists, a user is logged in and UserInfoManager holds a
     * DataBean. The callback passed is null, so no caller learns the outcome; the arguments go in
     * the order userId, token, userName.
     */
    public void refreshUserInfo() {
        if (mRepository != null) {
            if (UserInfoManager.getInstance().isLoggedIn()) {
                LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    int userId = userInfo.getUid();
                    String userName = userInfo.getUsername();
                    String token = userInfo.getToken();
                    mRepository.getUserInfo(userId, token, userName, null);
                }
            }
        }
    }

    public void updatePhone(String status, String mobile, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.rebindMobile(status, mobile, dataCallback);
        }
    }

    public void uploadUserIcon(File file, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.uploadUserIcon(file, dataCallback);
        }
    }

    public void bindEmail(String status, String email, DataCallback dataCallback) {
        if (mRepository != null) {
            // Hands status and email to addCertification.
            mRepository.addCertification(status, email, dataCallback);
        }
    }
}
