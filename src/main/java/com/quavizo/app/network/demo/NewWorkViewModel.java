/*
 * Thin view model that hands the submitted keyword to its repository's demo request and returns
 * nothing to the caller.
 */
package com.quavizo.app.network.demo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;

public class NewWorkViewModel extends AbsViewModel<ApiRepository> {
    public NewWorkViewModel(@NonNull Application application) {
        super(application);
    }

  public void sendRequest(String keyword){
      mRepository.sendDemoRequest(keyword);
  }
}
