/*
 * Binds one points-detail record into a list row showing a two-line timestamp, the amount with an
 * explicit sign and a colour chosen by sign, and the record's type name. When a remark is present,
 * the type cell shows an arrow and, when tapped, asks the hosting fragment to open the remark in a
 * popup anchored on that cell.
 */
package com.quavizo.app.core.view.community.integral.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.community.integral.IntegralDetailListVo;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class IntegralListItemHolder extends BaseItemHolder<IntegralDetailListVo.DataBean, IntegralListItemHolder.ViewHolder> {

    public IntegralListItemHolder(Context context) {
        super(context);
    }

    /**
     * Skipped when no hosting fragment has been set on this holder.
     */
    private void onRemarkClick(IntegralDetailListVo.DataBean dataBean, ViewHolder holder, View v) {
        if (mFragment != null) {
            mFragment.showTipsPopup(dataBean.getRemark(), holder.typeView);
        }
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull IntegralDetailListVo.DataBean data) {
        // Converts add_time from seconds to milliseconds before formatting; the newline in the
        // pattern puts the date above the time.
        holder.timeView.setText(DateUtils.formatDate(data.getAdd_time() * 1000L, "yyyy-MM-dd\nHH:mm:ss"));

        // The colour and the "+" prefix both depend on the sign: 12 shows as "+12" in the
        // non-negative colour, and -8 shows as "-8" in the other colour.
        if (data.getAmount() < 0) {
            holder.amountView.setTextColor(ContextCompat.getColor(mContext, 2131099772));
            holder.amountView.setText(String.valueOf(data.getAmount()));

        } else {
            holder.amountView.setTextColor(ContextCompat.getColor(mContext, 2131099740));
            holder.amountView.setText("+" + String.valueOf(data.getAmount()));
        }

        holder.typeView.setText(data.getType_name());

        // An empty or null remark clears both the listener and the icon, so a recycled row does
        // not keep the previous record's arrow or popup.
        if (TextUtils.isEmpty(data.getRemark())) {
            holder.typeView.setOnClickListener(null);
            holder.typeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.typeView.setCompoundDrawablesWithIntrinsicBounds(null, null
                    , mContext.getResources().getDrawable(R.mipmap.ic_user_currency_arrow), null);
            holder.typeView.setOnClickListener(v -> onRemarkClick(data, holder, v));
        }
    }

    @Override
    public int getLayoutId() {
        return 2131494263;
    }

    public class ViewHolder extends AbsHolder {

        /**
         * Views are found once per view holder and then reused on every bind.
         */
        private TextView timeView = (TextView) findView(2131300031);
        private TextView amountView = (TextView) findView(2131298952);
        private TextView typeView = (TextView) findView(2131299197);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
