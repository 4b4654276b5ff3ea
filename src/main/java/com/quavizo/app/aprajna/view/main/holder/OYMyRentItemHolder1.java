/*
 * Binds one rented-account order into a list row: the game icon and name, account and password
 * text, optional expiry and rental-duration lines, a price, and copy buttons. The base holder
 * creates the ViewHolder from the layout returned by getLayoutId, and bindData fills it for each
 * item. Rows are recycled, so each view that one branch fills or shows is cleared or hidden in the
 * other. Copy clicks go to copyAccount or copyPassword, which put the text on the clipboard
 * through DateUtils.copyText and show a toast when that succeeds. A global app type is checked
 * last and can hide both time lines whatever the trade data says.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.OYMianOrderListVo;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.ToastUtils;

public class OYMyRentItemHolder1 extends BaseItemHolder<OYMianOrderListVo.OYOrderItemVo, OYMyRentItemHolder1.ViewHolder> {

    public OYMyRentItemHolder1(Context context) {
        super(context);

    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull OYMyRentItemHolder1.ViewHolder viewHolder, @NonNull OYMianOrderListVo.OYOrderItemVo itemBean) {
        // When trade info is null the account, password, icon and name are cleared and the copy,
        // duration and expire views are hidden, so a recycled row shows nothing stale.
        if (itemBean.getTrade_info() != null) {
            ImageLoader2.load(context, itemBean.getTrade_info().getGameicon(), viewHolder.icon);
            viewHolder.gameName.setText(itemBean.getTrade_info().getGamename());
            viewHolder.account.setText("账号:" + itemBean.getTrade_info().getAccount());
            viewHolder.password.setText("密码:" + itemBean.getTrade_info().getPassword());

            //过期时间
            if (itemBean.getTrade_info().getExpire_time() > 0) {
                viewHolder.expireTime.setVisibility(View.VISIBLE);
                viewHolder.expireTime.setText("过期时间:" + DateUtils.formatTimestamp(itemBean.getTrade_info().getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));

            } else {
                viewHolder.expireTime.setVisibility(View.GONE);
            }
            //租赁时长
            if (itemBean.getTrade_info().getHire_hour() > 0) {
                viewHolder.hireDuration.setVisibility(View.VISIBLE);
                if (itemBean.getTrade_info().getHire_hour() == 10) {
                    viewHolder.hireDuration.setText("租赁时长:24小时");
                } else if (itemBean.getTrade_info().getHire_hour() == 5) {
                    viewHolder.hireDuration.setText("租赁时长:10小时");
                } else {
                    viewHolder.hireDuration.setText("租赁时长:" + itemBean.getTrade_info().getHire_hour() + "小时");
                }
            } else {
                viewHolder.hireDuration.setVisibility(View.GONE);
            }

            // Each copy button is shown only when its text is non-empty, so a blank account or
            // password never offers a copy.
            if (!TextUtils.isEmpty(itemBean.getTrade_info().getAccount())) {
                viewHolder.findView(R.id.btn_account_copy).setVisibility(View.VISIBLE);
            } else {
                viewHolder.findView(R.id.btn_account_copy).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(itemBean.getTrade_info().getPassword())) {
                viewHolder.findView(R.id.btn_pwd_copy).setVisibility(View.VISIBLE);
            } else {
                viewHolder.findView(R.id.btn_pwd_copy).setVisibility(View.GONE);
            }
            // The listeners are set on every bind, so each lambda captures this row's item and
            // replaces the one left by the item previously bound to this recycled view.
            viewHolder.findView(2131298689).setOnClickListener(v -> copyAccount(itemBean, v));
            viewHolder.findView(2131298692).setOnClickListener(v -> copyPassword(itemBean, v));
        } else {
            viewHolder.icon.setImageDrawable(null);
            viewHolder.gameName.setText("");
            viewHolder.account.setText("");
            viewHolder.password.setText("");
            viewHolder.expireTime.setVisibility(View.GONE);
            viewHolder.hireDuration.setVisibility(View.GONE);
            viewHolder.findView(R.id.btn_account_copy).setVisibility(View.GONE);
            viewHolder.findView(R.id.btn_pwd_copy).setVisibility(View.GONE);
        }


        // The total is shown with a ¥ prefix only when it is positive; zero or less hides the
        // price view.
        if (itemBean.getTotal() > 0) {
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.price.setText("¥" + itemBean.getTotal());
        } else {
            viewHolder.price.setVisibility(View.GONE);
        }
        // This runs after the trade branch, so for app type 3 both time lines end up hidden even
        // when the trade data showed them.
        if (AppConfig.appType == 3) {
            viewHolder.hireDuration.setVisibility(View.GONE);
            viewHolder.expireTime.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_rent_item1;
    }

    /**
     * Looks up the row's views once, when the row view is created, so bindData reuses the
     * references instead of searching the tree on every bind.
     */
    public class ViewHolder extends AbsHolder {

        private final ShapeableImageView icon;
        private final TextView account;
        private final TextView password;
        private final TextView gameName;
        private final TextView price;
        private final TextView hireDuration;
        private final TextView expireTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = findView(com.zalradex.tsgame.R.id.icon);
            account = findView(R.id.tv_account);
            password = findView(R.id.tv_pwd);
            gameName = findView(R.id.tv_game_name);
            price = findView(R.id.tv_price);
            hireDuration = findView(R.id.tv_hire_duration);
            expireTime = findView(R.id.tv_expire_time);
        }
    }

    //复制账号
    private void copyAccount(OYMianOrderListVo.OYOrderItemVo itemBean, View v) {
        if (DateUtils.copyText(context, itemBean.getTrade_info().getAccount())) {
            ToastUtils.showSuccess(context, "已复制");
        }

    }

    //复制密码
    private void copyPassword(OYMianOrderListVo.OYOrderItemVo itemBean, View v) {
        if (DateUtils.copyText(context, itemBean.getTrade_info().getPassword())) {
            ToastUtils.showSuccess(context, "已复制");
        }

    }
}
