/*
 * Holds the one call that loads pages of the information list, forwarding type and page to
 * InformationRepository.loadInformationList and returning the result through the callback.
 */
package com.quavizo.app.audit.vm.information;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.information.InformationRepository;
import com.quavizo.app.core.inner.DataCallback;

/**
 * @Description: 资讯专用ViewModel
 */
public class InformationViewModel extends AbsViewModel<InformationRepository> {

  public InformationViewModel(@NonNull Application application) {
    super(application);
  }

  public void getInformationPage(int type, int page, DataCallback dataCallback) {
    // A null mRepository means no request and no callback.
    if (mRepository != null) {
      mRepository.loadInformationList(type, page, dataCallback);
    }
  }
}
