/*
 * Binds a rental record into a row showing the game icon and name, the account and password, the
 * price, the duration and the expiry time. Each optional field is hidden when its string is empty
 * or equals a zero marker. Copy buttons put the username or password on the clipboard through
 * DateUtils.copyText and show a toast only when that call returns true. AppConfig.layoutVariant 3
 * hides the duration and expiry lines after they have been set.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.OYRentListVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;
import app.util.ToastUtils;

public class OYMyRentItemHolder extends BaseItemHolder<OYRentListVo.OYRentItemVo, OYMyRentItemHolder.ViewHolder> {

    public OYMyRentItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.oy_my_rent_item_layout;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull OYRentListVo.OYRentItemVo entity) {
        ImageLoader2.load(context, entity.getGameicon(), holder.iconView);
        holder.titleView.setText(entity.getGamename());
        holder.accountView.setText("账号:" + entity.getUsername());
        holder.passwordView.setText("密码:" + entity.getPassword());

        // The comparison is an exact string match, so "0.00" hides the price while "0" or "0.0"
        // would still show as ¥0 or ¥0.0.
        if (!TextUtils.isEmpty(entity.getHire_price()) && !"0.00".equals(entity.getHire_price())) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText("¥" + entity.getHire_price());
        } else {
            holder.priceView.setVisibility(View.GONE);
        }

        // A duration of "0" is hidden; "12", for example, shows 租赁时长:12小时.
        if (!TextUtils.isEmpty(entity.getHire_hour()) && !"0".equals(entity.getHire_hour())) {
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText("租赁时长:" + entity.getHire_hour() + "小时");
        } else {
            holder.durationView.setVisibility(View.GONE);
        }

        // hire_time must be a decimal count of seconds. It is parsed as a long and multiplied by
        // 1000 because DateUtils.formatTime is given milliseconds, and it is formatted as
        // yyyy-MM-dd HH:mm.
        if (!TextUtils.isEmpty(entity.getHire_time()) && !"0".equals(entity.getHire_time())) {
            holder.expireView.setVisibility(View.VISIBLE);
            holder.expireView.setText("过期时间:" + DateUtils.formatTime(Long.parseLong(entity.getHire_time()) * 1000, "yyyy-MM-dd HH:mm"));
        } else {
            holder.expireView.setVisibility(View.GONE);
        }
        // The copy rows are looked up by id on every bind instead of being cached in the
        // ViewHolder. Each row is hidden when its value is empty, so nothing empty can be copied.
        if (!TextUtils.isEmpty(entity.getUsername())) {
            holder.findView(R.id.layout_copy_username).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.layout_copy_username).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getPassword())) {
            holder.findView(R.id.layout_copy_password).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.layout_copy_password).setVisibility(View.GONE);
        }

        // The listeners capture this bind's entity, so a recycled row copies the current record's
        // values.
        holder.findView(R.id.btn_copy_username).setOnClickListener(v -> copyUsername(entity, v));
        holder.findView(R.id.btn_copy_password).setOnClickListener(v -> copyPassword(entity, v));

        // This check runs last, so it overrides the duration and expiry visibility set above.
        if (AppConfig.layoutVariant == 3) {
            holder.durationView.setVisibility(View.GONE);
            holder.expireView.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends AbsHolder {
        private final ShapeableImageView iconView;
        private final TextView accountView;
        private final TextView passwordView;
        private final TextView titleView;
        private final TextView priceView;
        private final TextView durationView;
        private final TextView expireView;

        public ViewHolder(View view) {
            super(view);
            iconView = (ShapeableImageView) findView(com.zalradex.tsgame.R.id.icon);
            accountView = (TextView) findView(R.id.account);
            passwordView = (TextView) findView(R.id.password);
            titleView = (TextView) findView(R.id.title);
            priceView = (TextView) findView(R.id.rent_price);
            durationView = (TextView) findView(R.id.rent_duration);
            expireView = (TextView) findView(R.id.expire_time);
        }
    }

    /**
     * The toast appears only when copyText reports success; on failure nothing is shown.
     */
    private void copyUsername(OYRentListVo.OYRentItemVo entity, View view) {
        if (DateUtils.copyText(context, entity.getUsername())) {
            ToastUtils.showSuccess(context, "已复制");
        }
    }

    private void copyPassword(OYRentListVo.OYRentItemVo entity, View view) {
        if (DateUtils.copyText(context, entity.getPassword())) {
            ToastUtils.showSuccess(context, "已复制");
        }
    }
}
