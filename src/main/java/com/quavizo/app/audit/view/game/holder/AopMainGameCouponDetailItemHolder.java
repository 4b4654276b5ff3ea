/*
 * Fills one coupon row from a coupon list entry: the amount, use condition, range and expiry go
 * straight into four text views that ViewHolder finds once.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameCouponListVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGameCouponDetailItemHolder extends BaseItemHolder<GameCouponListVo.DataBean, AopMainGameCouponDetailItemHolder.ViewHolder> {

    public AopMainGameCouponDetailItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameCouponListVo.DataBean data) {
        // If the amount has a fraction, the cast drops it, so 9.9 shows as 9. Concatenating with
        // "" turns the int into a String, so setText does not treat the number as a resource id.
        holder.amountText.setText((int) data.getAmount() + "");
        holder.conditionText.setText(data.getUse_cdt());
        holder.rangeText.setText(data.getRange());
        holder.expiryText.setText(data.getExpiry());
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131493095;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView amountText;
        private final TextView conditionText;
        private final TextView expiryText;
        private final TextView rangeText;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view ids do not follow the field names (the expiry comes from R.id.time), so any
            // layout change has to keep these ids.
            expiryText = (TextView) findView(R.id.time);
            rangeText = (TextView) findView(R.id.tv_range);
            amountText = (TextView) findView(R.id.amount);
            conditionText = (TextView) findView(R.id.condition);
        }
    }
}
