/*
 * Fetches one page of refund records by posting the refund_record_list api through UserRepository,
 * with the reply parsed as RefundRecordListVo for the DataCallback.
 */
package com.quavizo.app.core.vm.refund;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.refund.RefundRecordListVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * The user's refund records.
 */
public class RefundViewModel extends BaseViewModel<UserRepository> {

    public RefundViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRefundRecordList(int page, int pageCount, DataCallback callback) {
        if (repository != null) {
            // Parameters follow the api and reply class as name, value pairs, so page 2 of 20
            // sends page=2 and pagecount=20.
            repository.post("refund_record_list", RefundRecordListVo.class, callback, "page", page, "pagecount", pageCount);
        }
    }
}
