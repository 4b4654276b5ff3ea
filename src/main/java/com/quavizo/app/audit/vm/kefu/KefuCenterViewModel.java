/*
 * Help-centre view model whose three methods each forward to the same-named method of the
 * inherited KefuRepository, with the callback carrying the reply.
 */
package com.quavizo.app.audit.vm.kefu;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.kefu.KefuRepository;
import com.quavizo.app.core.inner.DataCallback;

/**
 * @Description: 客服专用ViewModel
 */
public class KefuCenterViewModel extends AbsViewModel<KefuRepository> {

  public KefuCenterViewModel(@NonNull Application application) {
    super(application);
  }

  public void getKefuInfoData(DataCallback callback) {
    // All three methods skip the request, and never call back, when mRepository is null.
    if (mRepository != null) {
      mRepository.getKefuInfoData(callback);
    }
  }

  public void getMarketKefuInfoData(DataCallback callback) {
    if (mRepository != null) {
      mRepository.getMarketKefuInfoData(callback);
    }
  }

  /** The questions (with answers) of one help-centre category. */
  public void getQuestionList(int typeId, DataCallback callback) {
    if (mRepository != null) {
      // typeId is passed unchanged; this class does no range check on it.
      mRepository.getQuestionList(typeId, callback);
    }
  }
}
