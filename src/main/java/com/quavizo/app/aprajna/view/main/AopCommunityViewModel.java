/*
 * Thin view model that forwards community requests to the CommunityRequest repository held in
 * AbsViewModel: a page by fragment id, a paged points list, and a file upload. The caller's
 * callback is passed straight through.
 */
package com.quavizo.app.aprajna.view.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;

public class AopCommunityViewModel extends AbsViewModel<CommunityRequest> {

    public AopCommunityViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestData(int communityFragmentId, DataCallback callback) {
        // When mRepository is null, each forwarding method returns without calling the callback,
        // so the caller gets no reply at all.
        if (mRepository != null) {
            mRepository.requestData(communityFragmentId, callback);
        }
    }

    public void requestIntegralList(int type, int page, int count, DataCallback callback) {
        if (mRepository != null) {
            mRepository.requestIntegralList(type, page, count, callback);
        }
    }

    public void uploadFile(File file, DataCallback callback) {
        if (mRepository != null) {
            mRepository.uploadFile(file, callback);
        }
    }
}
