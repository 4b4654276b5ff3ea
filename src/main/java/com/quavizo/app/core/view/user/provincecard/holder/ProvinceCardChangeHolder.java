/*
 * Binds one MoneyCardChangeVo.CardChangeInfo to a change-history row. bindData formats the change
 * time and the new expiry time as dates, maps the numeric card type to a label, and always shows
 * the same red status text. The nested ViewHolder looks up the four text views once.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.MoneyCardChangeVo;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class ProvinceCardChangeHolder extends BaseItemHolder<MoneyCardChangeVo.CardChangeInfo,
        ProvinceCardChangeHolder.ViewHolder> {

    public ProvinceCardChangeHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MoneyCardChangeVo.CardChangeInfo item) {
        // The fields are strings of seconds, so they are parsed and multiplied by 1000 into
        // milliseconds for DateUtils.format. A null or non-numeric value makes Long.parseLong
        // throw NumberFormatException, and the bind fails.
        holder.changeTimeText.setText("变更时间：" + DateUtils.format(Long.parseLong(item.getCreate_time()) * 1000, "yyyy-MM-dd"));
        holder.expiryTimeText.setText("有效期至：" + DateUtils.format(Long.parseLong(item.getEdit_expiry_time()) * 1000, "yyyy-MM-dd"));
        // Only types 2 and 5 get a label. Any other type clears the text so that a recycled row
        // does not show a stale one.
        if (item.getType() == 2) {//省钱卡
            holder.typeText.setText("省钱卡");
        } else if (item.getType() == 5) {//特惠卡
            holder.typeText.setText("特惠卡");
        } else {
            holder.typeText.setText("");
        }
        holder.statusText.setText("已变更");
        holder.statusText.setTextColor(Color.parseColor("#FF2D3F"));
    }

    @Override
    public int getLayoutId() {
        return 2131494375;
    }

    public class ViewHolder extends AbsHolder {

        private TextView changeTimeText;
        private TextView expiryTimeText;
        private TextView statusText;
        private TextView typeText;

        public ViewHolder(View view) {
            super(view);
            changeTimeText = findView(R.id.tv_change_time);
            expiryTimeText = findView(R.id.tv_expiry_time);
            statusText = findView(R.id.tv_status);
            typeText = findView(R.id.tv_type);
        }
    }
}
