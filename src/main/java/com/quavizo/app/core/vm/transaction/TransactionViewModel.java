/*
 * Requests the zero-buy goods list by handing the caller's own parameter map to UserRepository's
 * map-taking post, with the reply parsed as TradeZeroBuyGoodInfoListVo1.
 */
package com.quavizo.app.core.vm.transaction;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.transaction.TradeZeroBuyGoodInfoListVo1;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

/**
 * The goods the user got through zero-buy (page and pagecount in the map).
 */
public class TransactionViewModel extends BaseViewModel<UserRepository> {

    public TransactionViewModel(@NonNull Application application) {
        super(application);
    }

    public void getZeroBuyGoodList(Map<String, String> params, DataCallback callback) {
        if (repository != null) {
            // Unlike the name, value varargs form, this overload takes the map exactly as the
            // caller built it, so paging keys must already be in it.
            repository.post("trade_zero_buy_list", params, TradeZeroBuyGoodInfoListVo1.class, callback);
        }
    }
}
