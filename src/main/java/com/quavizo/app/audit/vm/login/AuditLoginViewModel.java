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
   * Despite the name, this forwards to getVerificationCode with status and type.
   */
  public void loginByPassword(String status, int type,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.getVerificationCode(status, type, dataCallback);
    }
  }

  public void loginByCode(String status, String code,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.loginByCode(status, code, dataCallback);
    }
  }

  /**
   * Forwards to accountRegister, passing mobile and code in that order.
   */
  public void sendSmsCode(String status, String mobile, String code, DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.accountRegister(status, mobile, code, dataCallback);
    }
  }

  /**
   * Forwards to mobileRegister with userName and password.
   */
  public void register(String status, String userName, String password,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.mobileRegister(status, userName, password, dataCallback);
    }
  }

  /**
   * With no repository attached the reset is skipped and the callback is not called.
   */
  public void resetPassword(String status, String userName,
      DataCallback dataCallback) {
    if (mRepository != null) {
      mRepository.resetPassword(status, userName, dataCallback);
    }
  }
}
