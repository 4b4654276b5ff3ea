/*
 * Fetches the money card info and its two record lists through UserRepository. Each method posts
 * one api with no parameters and has the reply parsed into its own model class for the
 * DataCallback.
 */
package com.quavizo.app.core.vm.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.user.MoneyCardChangeVo;
import com.quavizo.app.core.data.model.user.MoneyCardOrderVo;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * The province (money) card page (card types and games) and its records: the cards bought and the
 * changes of their balance.
 */
public class VipMemberViewModel extends BaseViewModel<UserRepository> {

    public VipMemberViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMoneyCardInfo(DataCallback callback) {
        // With no repository the call is skipped and the callback never hears back.
        if (repository != null) {
            repository.post("money_card_info", SuperVipMemberInfoVo.class, callback);
        }
    }

    public void getProvinceCardRecord(DataCallback callback) {
        if (repository != null) {
            // Neither record list sends page or pagecount, unlike the growth and currency lists,
            // so repeated calls post identical requests.
            repository.post("money_card_order_list", MoneyCardOrderVo.class, callback);
        }
    }

    public void getProvinceCardRecordChange(DataCallback callback) {
        if (repository != null) {
            repository.post("money_card_change_list", MoneyCardChangeVo.class, callback);
        }
    }
}
