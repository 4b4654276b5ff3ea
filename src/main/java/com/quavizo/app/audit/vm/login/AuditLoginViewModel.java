/*
 * Login and registration entry points for the audit screens: each method forwards its arguments,
 * in order, to one LoginRepository call and returns the result through the DataCallback, skipping
 * the call when mRepository is null.
 */
package com.quavizo.app.audit.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.login.LoginRepository;
import com.quavizo.app.core.inner.DataCallback;

/**
 * @Description: 登录专用ViewModel
 */
public class AuditLoginViewModel extends AbsViewModel<LoginRepository> {

  public AuditLoginViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Logs in with the account name and password (api login).
   */
  public void loginByPassword(String username, String password,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.login(username, password, dataCallback);
    }
  }

  /**
   * Despite its name, this sends only getVerificationCode with the mobile and type; no login call
   * is made here.
   */
  public void loginByCode(String mobile, int type,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.getVerificationCode(mobile, type, dataCallback);
    }
  }

  /**
   * Forwards to accountRegister with the user name and password.
   */
  public void sendSmsCode(String userName, String password, DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.accountRegister(userName, password, dataCallback);
    }
  }

  /**
   * Forwards to mobileRegister with status first, then userName and password.
   */
  public void register(String status, String userName, String password,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.mobileRegister(status, userName, password, dataCallback);
    }
  }

  /**
   * Passes status, code and userName to resetPassword; no new password is sent from here.
   */
  public void resetPassword(String status, String code, String userName,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.resetPassword(status, code, userName, dataCallback);
    }
  }
}
