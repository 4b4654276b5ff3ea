/*
 * Binds one MoneyCardOrderVo.CardOrderInfo to a purchase-history row. The purchase and expiry
 * timestamps, in seconds, become dates, and a good_type of 2 or 5 picks a card label while any
 * other value clears it. The purchased days are then joined with the type label, and the nested
 * ViewHolder looks up the four text views once.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.MoneyCardOrderVo;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class ProvinceCardOrderHolder extends BaseItemHolder<MoneyCardOrderVo.CardOrderInfo, ProvinceCardOrderHolder.ViewHolder> {

    public ProvinceCardOrderHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MoneyCardOrderVo.CardOrderInfo item) {
        holder.purchaseTimeText.setText("购买时间：" + DateUtils.format(Long.parseLong(item.getPay_time()) * 1000, "yyyy-MM-dd"));
        holder.expiryTimeText.setText("有效期至：" + DateUtils.format(Long.parseLong(item.getExpiry_time()) * 1000, "yyyy-MM-dd"));
        if (item.getGood_type() == 2) {//省钱卡
            holder.typeText.setText("省钱卡");
        } else if (item.getGood_type() == 5) {//特惠卡
            holder.typeText.setText("特惠卡");
        } else {
            holder.typeText.setText("");
        }

        // With purchase_days 30 the text is 30天 followed by the type label as returned.
        holder.daysText.setText(item.getPurchase_days() + "天" + item.getType_label());
    }

    @Override
    public int getLayoutId() {
        // This is the same layout id as ProvinceCardChangeHolder, so both row kinds share one
        // layout.
        return 2131494375;
    }

    public class ViewHolder extends AbsHolder {

        private TextView purchaseTimeText;
        private TextView expiryTimeText;
        private TextView typeText;
        private TextView daysText;

        public ViewHolder(View view) {
            super(view);
            // The fields reuse that shared layout's ids in other roles: the card label goes into
            // tv_status and the days text into tv_type.
            purchaseTimeText = findView(R.id.tv_change_time);
            expiryTimeText = findView(R.id.tv_expiry_time);
            typeText = findView(R.id.tv_status);
            daysText = findView(R.id.tv_type);
        }
    }
}
