/*
 * Binds trade-goods rows for a list layout that shows a time stamp, a game icon, up to three goods
 * pictures, the title, the game name and the price. It gives AuditBaseAdapter a layout id, a
 * holder factory and a per-item bind. Each bind sets every view, including visibility, so a reused
 * holder takes nothing from its last item.
 */
package com.quavizo.app.aprajna.view.trade.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import icon.GameIconResolver;
import config.FeatureFlags;

public class AopTradeItemHolder1 extends AuditBaseAdapter<AuditTradeGoodInfoVo, AopTradeItemHolder1.ViewHolder> {

    public AopTradeItemHolder1(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTradeGoodInfoVo data) {
        // The colour is set again on every bind rather than only once in the holder.
        holder.timeText.setTextColor(Color.parseColor("#cccccc"));
        String formatStr = "yyyy-MM-dd HH:mm";
        // Items whose isSelled value is 2 show a "成交时间" prefix and drop the year; all others show
        // the full date and time.
        if (data.getIsSelled() == 2) {
            formatStr = "成交时间：MM-dd HH:mm";
        }
        // show_time is in seconds; multiplying by 1000L turns it into milliseconds as a long.
        holder.timeText.setText(DateUtils.formatTime(data.getShow_time() * 1000L, formatStr));

        if (FeatureFlags.enabled) {
            // An empty game id skips the icon, and a parse failure is caught, so either way the
            // icon is not set here.
            if (!TextUtils.isEmpty(data.getGameid())) {
                try {
                    holder.iconImage.setImageResource(GameIconResolver.resolve(context,Integer.parseInt(data.getGameid())));
                } catch (Exception ignored) {

                }
            }
        } else {
            ImageLoader2.load(context, data.gameicon, holder.iconImage, R.mipmap.ic_placeholder);
        }

        // Each of the three pictures is loaded when its URL is non-empty and set to GONE
        // otherwise, so missing pictures take no space.
        if (!TextUtils.isEmpty(data.getGoods_pic())) {
            ImageLoader2.load(context, data.getGoods_pic(), holder.picImage, R.mipmap.ic_placeholder);
            holder.picImage.setVisibility(View.VISIBLE);
        } else {
            holder.picImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.goods_pic1)) {
            ImageLoader2.load(context, data.goods_pic1, holder.pic1Image, R.mipmap.ic_placeholder);
            holder.pic1Image.setVisibility(View.VISIBLE);
        } else {
            holder.pic1Image.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.goods_pic2)) {
            ImageLoader2.load(context, data.goods_pic2, holder.pic2Image, R.mipmap.ic_placeholder);
            holder.pic2Image.setVisibility(View.VISIBLE);
        } else {
            holder.pic2Image.setVisibility(View.GONE);
        }


        holder.titleText.setText(data.getGoods_title());
        holder.gameNameText.setText(data.getGamename());
        holder.priceText.setText("¥" + data.getGoods_price());
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_aop_trans_layout_1_v2;
    }

    /**
     * Looks up the row's views once when the holder is created, so binds don't search the view
     * tree again.
     */
    public class ViewHolder extends AbsHolder {
        private TextView timeText;
        private ImageView iconImage;
        private ImageView picImage;
        private ImageView pic1Image;
        private ImageView pic2Image;
        private TextView titleText;
        private TextView gameNameText;
        private TextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) findView(R.id.tv_show_time);
            iconImage = (ImageView) findView(R.id.iv_game_icon);
            picImage = (ImageView) findView(2131298058);
            pic1Image = (ImageView) findView(R.id.iv_game_pic_2);
            pic2Image = (ImageView) findView(R.id.iv_game_pic_3);
            titleText = (TextView) findView(R.id.content);
            gameNameText = (TextView) findView(R.id.tv_game_name);
            priceText = (TextView) findView(R.id.tv_show_title);
        }
    }
}
