/*
 * Binds one coupon row: amount, expiry label, usage range and a claim button whose text,
 * background and clickability follow the has_get field. Only the exact string "no" counts as
 * unclaimed; any other value shows the claimed state. A tap on an unclaimed coupon goes to the
 * hosting NewUserVipFragment with the coupon id, but only after the host's login check passes.
 */
package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;
import com.quavizo.app.core.view.user.newvip.NewUserVipFragment;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * @description 超级VIP 优惠券
 */
public class VipCouponItemHolder extends BaseItemHolder<SuperUserInfoVo.CouponVo, VipCouponItemHolder.ViewHolder> {

    public VipCouponItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_user_vip_base_coupon;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull SuperUserInfoVo.CouponVo data) {
        holder.amountText.setText(String.valueOf(data.getAmount()));
        holder.expiryText.setText(data.getExpiry_label());
        holder.rangeText.setText(data.getRange());
        // setOnClickListener makes the view clickable, so the setClickable call below must stay
        // after it; otherwise claimed coupons would take taps again.
        holder.getButton.setOnClickListener(view -> onCouponClick(data, view));
        // Example: has_get "no" shows 领取 on the default button background, and any other value
        // shows 已领取 on the other background with taps disabled.
        holder.getButton.setText(data.getHas_get().equals("no") ? "领取" : "已领取");
        holder.getButton.setBackgroundResource(data.getHas_get().equals("no") ? R.drawable.selector_button_default_btn : R.drawable.shape_bt_8cde);
        holder.getButton.setClickable(data.getHas_get().equals("no") ? true : false);
    }


    private void onCouponClick(SuperUserInfoVo.CouponVo data, View v) {
        // Taps do nothing when mFragment is null or is not a NewUserVipFragment, and checkLogin
        // decides whether the claim request goes ahead.
        if (mFragment != null && mFragment instanceof NewUserVipFragment) {
            if (mFragment.checkLogin()) {
                ((NewUserVipFragment) mFragment).receiveCoupon(data.getCoupon_id());
            }
        }
    }


    public class ViewHolder extends AbsHolder {

        private TextView amountText;
        private TextView expiryText;
        private TextView rangeText;
        private TextView getButton;

        public ViewHolder(View itemView) {
            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.tv_price);
            expiryText = itemView.findViewById(R.id.tv_label);
            rangeText = itemView.findViewById(R.id.tv_range);
            getButton = itemView.findViewById(R.id.tv_get);
        }
    }
}
