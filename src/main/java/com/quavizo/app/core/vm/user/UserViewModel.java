/*
 * Posts the VIP and platform-currency requests through UserRepository. Each method names one api
 * and the class its reply is parsed into, adds page and pagecount pairs for list pages, and hands
 * the result to the caller through DataCallback. When no repository is set, every method sends
 * nothing.
 */
package com.quavizo.app.core.vm.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.community.integral.IntegralDetailListVo;
import com.quavizo.app.core.data.model.user.UserVipCountListVo;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

/**
 * The user's VIP pages: the member card types and coupons, the 7-day member rewards and the
 * growth-value records; the platform-currency (平台币) records.
 */
public class UserViewModel extends BaseViewModel<UserRepository> {

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSuperUserInfo(DataCallback callback) {
        if (repository != null) {
            // The member info and day reward calls post no parameters beyond the api name.
            repository.post("vip_member_info", SuperUserInfoVo.class, callback);
        }
    }

    public void getSuperDayRewardList(DataCallback callback) {
        if (repository != null) {
            repository.post("vip_day_reward_list", DayRrewardListInfoVo.class, callback);
        }
    }

    public void getUserVipCountList(int page, int pageCount, DataCallback callback) {
        if (repository != null) {
            repository.post("vip_growth_list", UserVipCountListVo.class, callback, "page", page, "pagecount", pageCount);
        }
    }

    /** type 1 income, 2 expense. */
    public void getCurrencyList(int type, int page, int pageCount, DataCallback callback) {
        if (repository != null) {
            // The currency records are parsed as IntegralDetailListVo, and type goes first: type
            // 2, page 1, pagecount 10 sends type=2, page=1, pagecount=10.
            repository.post("ptb_record_list", IntegralDetailListVo.class, callback, "type", type, "page", page, "pagecount", pageCount);
        }
    }
}
