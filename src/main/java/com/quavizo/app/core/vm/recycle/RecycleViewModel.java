/*
 * Posts the two small-account recycle requests through UserRepository's generic post. Each call
 * names the api, then the class the reply is parsed into, then alternating parameter names and
 * values. The reply reaches the caller through DataCallback.
 */
package com.quavizo.app.core.vm.recycle;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordListVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * Small-account (小号) recycling: the recent recycle records and a recycle request.
 */
public class RecycleViewModel extends BaseViewModel<UserRepository> {

    public RecycleViewModel(@NonNull Application application) {
        super(application);
    }

    public void getXhRecycleRecordList(int page, int pageCount, DataCallback callback) {
        // Without a repository nothing is sent and the callback is never called.
        if (repository != null) {
            repository.post("xh_recycle_list", XhRecycleRecordListVo.class, callback, "page", page, "pagecount", pageCount);
        }
    }

    public void submitRecycle(String xhUsername, DataCallback callback) {
        if (repository != null) {
            repository.post("xh_recycle", BaseVo.class, callback, "xh_username", xhUsername);
        }
    }
}
