/*
 * Shows the member daily-gift page. One recycler list mixes member card types and member coupons,
 * each bound to its own holder, and a link opens VipExclusiveGiftFragment. loadData fetches the
 * super-user info through the view model and rebuilds the list with cards first and coupons after.
 * receiveCoupon posts vip_coupon_get for one coupon, shows the server's message and calls loadData
 * again.
 */
package com.quavizo.app.core.view.user.newvip;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.newvip.holder.SuperVipItemHolder;
import com.quavizo.app.core.view.user.newvip.holder.VipCouponItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;
import com.zalradex.tsgame.R;

import app.util.ToastUtils;

/**
 * 会员每日礼: the member card types and the member coupons (claimed through receiveCoupon), with the
 * way to the 7-day member gifts.
 */
public class NewUserVipFragment extends BaseFragment<UserViewModel> {

    /**
     * Created once in initView and reused by every loadData call, so loadData, and receiveCoupon
     * which calls it, must not run before initView.
     */
    private BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_user_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("会员每日礼");
        findView(R.id.tv_vip_exclusive_gift).setOnClickListener(v -> startFragment(new VipExclusiveGiftFragment()));
        RecyclerView list = findView(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(SuperUserInfoVo.CardTypeVo.class, new SuperVipItemHolder(_mActivity))
                .bind(SuperUserInfoVo.CouponVo.class, new VipCouponItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        list.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        mViewModel.getSuperUserInfo(new ResultCallback<SuperUserInfoVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(SuperUserInfoVo vo) {
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    return;
                }
                // Clearing first means a reload after a claim replaces the rows instead of adding
                // a second copy.
                adapter.clearData();
                // The order of these two calls puts all card types above all coupons in the list.
                adapter.addAllData(vo.getData().getCard_type());
                adapter.addAllData(vo.getData().getCoupon_list());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Claims one member coupon (the coupon rows' button); the answer's message is shown and the rows reload. */
    public void receiveCoupon(int couponId) {
        new UserRepository().post("vip_coupon_get", BaseVo.class, new ResultCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                // The message is shown without checking the answer's state, so it appears for
                // failed claims as well as successful ones. The list reloads in both cases.
                ToastUtils.showNormal(vo.getMsg());
                loadData();
            }
        }, "coupon_id", couponId);
    }
}
