/*
 * Fills one list row with a game account record: the game icon and name, account, password, server
 * and last login time, plus rental price, rental hours and rental end time when rental mode is on.
 * A `ViewHolder` looks up the row's views once, and each call to `bindData` writes a record into
 * those views and decides which rows are visible. Every visibility is set on each bind, so a
 * reused row keeps nothing from the record it showed before. Two buttons act on the bound record:
 * one opens its download URL with an `ACTION_VIEW` intent, the other copies the account and
 * password to the clipboard.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.App;
import com.quavizo.app.aprajna.data.AopGetAccountVo;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

import config.LinkFlags;

import app.util.ToastUtils;

/**
 * Binds `AopGetAccountVo` records into the `item_main_aop_my_account` layout through the nested
 * `ViewHolder`.
 */
public class AopMainMyAccountItemHolder extends BaseItemHolder<AopGetAccountVo, AopMainMyAccountItemHolder.ViewHolder> {

    public AopMainMyAccountItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_aop_my_account;
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull final AopGetAccountVo dataBean) {
        ImageLoader2.loadImage(context, dataBean.getGameicon(), holder.iconView);
        holder.gameNameText.setText(dataBean.getGamename());

        // The labelled text is set before visibility is decided further down, so when the username
        // is empty this row is hidden and its text is never seen.
        holder.accountText.setText("账号:" + dataBean.getUsername());
        holder.passwordText.setText("密码:" + dataBean.getPassword());
        holder.serverText.setText("区服:" + dataBean.getServername());
        try {
            // `logtime` is a string of seconds and is multiplied by 1000 to give milliseconds, so
            // "60" becomes 60000. A null or non-numeric value throws; the text is then cleared so
            // a reused row does not keep the previous record's time.
            long l = Long.parseLong(dataBean.getLogtime()) * 1000L;
            holder.timeText.setText(DateUtils.formatDate(l, "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            holder.timeText.setText("");
        }

        // Both branches set visibility, so a reused row always matches the current flag.
        if (LinkFlags.SHOW_DOWNLOAD_LINK) {
            holder.openLinkButton.setVisibility(View.VISIBLE);
        } else {
            holder.openLinkButton.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that it captures the record now shown, not the one
        // bound earlier.
        holder.openLinkButton.setText(App.getLinkLabel() + "链接");
        holder.openLinkButton.setOnClickListener(v -> {
            openDownloadUrl(dataBean, v);
        });

        // The string checks are exact, so price "0.00" hides the row but "0" shows it as "价格:0元".
        // Likewise hire_hour "0" hides its row but "0.0" shows it.
        if (AppConfig.RENTAL_MODE) {
            if (TextUtils.isEmpty(dataBean.getHire_price()) || "0.00".equals(dataBean.getHire_price())) {
                holder.priceText.setVisibility(View.GONE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText("价格:" + dataBean.getHire_price() + "元");
            }

            if (TextUtils.isEmpty(dataBean.getHire_hour()) || "0".equals(dataBean.getHire_hour())) {
                holder.hireHourText.setVisibility(View.GONE);
            } else {
                holder.hireHourText.setVisibility(View.VISIBLE);
                holder.hireHourText.setText("租赁时长:" + dataBean.getHire_hour() + "小时");
            }

            // Hire_time is seconds like logtime. A non-numeric value that is not "0" hides the
            // end time row.
            if (TextUtils.isEmpty(dataBean.getHire_time()) || "0".equals(dataBean.getHire_time())) {
                holder.hireEndTimeText.setVisibility(View.GONE);
            } else {
                holder.hireEndTimeText.setVisibility(View.VISIBLE);
                try {
                    holder.hireEndTimeText.setText("租赁结束时间:" + DateUtils.formatDate(Long.parseLong(dataBean.getHire_time()) * 1000L, "yyyy-MM-dd HH:mm"));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.hireEndTimeText.setVisibility(View.GONE);
                }
            }
        } else {
            // Outside rental mode all three rental rows are hidden, whatever the record holds.
            holder.priceText.setVisibility(View.GONE);
            holder.hireHourText.setVisibility(View.GONE);
            holder.hireEndTimeText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getUsername())) {
            holder.accountText.setVisibility(View.VISIBLE);
        } else {
            holder.accountText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getPassword())) {
            holder.passwordText.setVisibility(View.VISIBLE);
        } else {
            holder.passwordText.setVisibility(View.GONE);
        }

        holder.copyButton.setOnClickListener(v -> {
            copyAccountInfo(dataBean, v);
        });
    }


    /**
     * A null or empty download URL shows a warning toast and starts nothing. Any other value is
     * parsed as a URI and handed to an implicit view intent.
     */
    private void openDownloadUrl(AopGetAccountVo dataBean, View v) {
        if (dataBean.getGame_download_url() == null || dataBean.getGame_download_url().isEmpty()) {
            ToastUtils.showWarning("抱歉！暂无" + App.getLinkLabel() + "地址");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(dataBean.getGame_download_url()));
        context.startActivity(intent);
    }

    /**
     * Builds "username  password" with two spaces between the parts. A success toast appears only
     * when `copyToClipboard` returns true, and nothing is shown when it returns false.
     */
    private void copyAccountInfo(AopGetAccountVo dataBean, View v) {
        StringBuilder builder = new StringBuilder();
        builder.append(dataBean.getUsername()).append("  ").append(dataBean.getPassword());
        boolean bool = DateUtils.copyToClipboard(context, builder.toString());
        if (bool) {
            ToastUtils.showSuccess(context, "已复制");
        }
    }


    /**
     * An inner, non-static class; each view reference is looked up once when the item view is
     * created.
     */
    public class ViewHolder extends AbsHolder {

        private final TextView timeText;
        private final TextView openLinkButton;
        private final ShapeableImageView iconView;

        private final TextView accountText;
        private final TextView passwordText;
        private final TextView serverText;

        private final TextView copyButton;

        private final TextView gameNameText;

        private final TextView priceText;
        private final TextView hireHourText;
        private final TextView hireEndTimeText;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = findView(R.id.time);
            iconView = findView(R.id.icon);

            openLinkButton = findView(R.id.open_link_btn);
            accountText = findView(R.id.account);
            passwordText = findView(R.id.password);
            serverText = findView(R.id.server_name);
            copyButton = findView(R.id.copy_btn);

            gameNameText = findView(R.id.game_name);

            priceText = findView(R.id.price);
            hireHourText = findView(R.id.hire_hour);
            hireEndTimeText = findView(R.id.hire_end_time);
        }
    }
}
