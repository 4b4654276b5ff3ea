/*
 * Binds coupon entries into rows of item_coupon_select_layout, showing the coupon name, its
 * condition text and the discount as a short number followed by 折.
 */
package com.quavizo.app.core.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.core.data.model.user.newvip.RmbusergiveVo;

import java.text.DecimalFormat;
import java.util.List;

public class RmbusergiveAdapter extends AbsAdapter<RmbusergiveVo.CouponListBean> {
    public RmbusergiveAdapter(Context mContext, List<RmbusergiveVo.CouponListBean> mData) {
        super(mContext, mData);
    }

    @Override
    public AbsViewHolder newViewHolder(View view) {
        return new CouponViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, RmbusergiveVo.CouponListBean data, int position) {
        // The cast holds because newViewHolder creates every holder for this adapter as a
        // CouponViewHolder.
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        couponViewHolder.couponName.setText(data.getCoupon_name());
        couponViewHolder.condition.setText(data.getCondition());
        // Formats the discount to one decimal and cuts from the first ".0": 8 gives "8.0" and then
        // "8", 10 gives "10.0" and then "10", while 8.5 stays "8.5".
        DecimalFormat df = new DecimalFormat("0.0");
        String values = df.format(data.getDiscount());
        int index = values.indexOf(".0");
        if (index != -1) {
            values = values.substring(0, values.indexOf(".0"));
        }
        couponViewHolder.discount.setText(values + "折");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_select_layout;
    }

    /**
     * Looks up the three text views of a row once, so bindItem only sets their text.
     */
    class CouponViewHolder extends AbsViewHolder {
        private TextView couponName;
        private TextView condition;
        private TextView discount;

        public CouponViewHolder(View view) {
            super(view);
            couponName = view.findViewById(R.id.coupon_name);
            condition = view.findViewById(R.id.condition);
            discount = view.findViewById(R.id.discount);
        }
    }
}
