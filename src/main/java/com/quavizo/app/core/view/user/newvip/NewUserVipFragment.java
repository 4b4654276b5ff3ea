package com.quavizo.app.core.view.user.newvip;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.SimpleFragment;

import app.util.ToastUtils;

/**
 * 会员每日礼: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class NewUserVipFragment extends SimpleFragment {

    @Override
    protected View createContentView() {
        setTitle("会员每日礼");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("会员每日礼");
        return view;
    }

    /** Claims one member coupon (the coupon rows' button); the answer's message is shown. */
    public void receiveCoupon(int couponId) {
        new UserRepository().post("vip_coupon_get", BaseVo.class, new ResultCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                ToastUtils.showNormal(vo.getMsg());
            }
        }, "coupon_id", couponId);
    }
}
