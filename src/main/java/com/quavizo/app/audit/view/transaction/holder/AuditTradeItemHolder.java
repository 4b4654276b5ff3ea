/*
 * Binds trade goods list rows from AuditTradeGoodInfoVo, showing a time line, picture, title, game
 * name and price. A constructor flag chooses between a full layout and a mini layout, and both
 * must contain every id the ViewHolder looks up. bindData formats the item's show time with a
 * default pattern. When getIsSelled returns 2 it switches to a deal-time pattern and a blue color
 * instead.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

public class AuditTradeItemHolder extends AuditBaseAdapter<AuditTradeGoodInfoVo, AuditTradeItemHolder.ViewHolder> {

    /**
     * Set only by the constructor. getLayoutId reads it on every inflate, so all rows of one
     * adapter instance use the same layout.
     */
    private boolean isMiniStyle = false;

    public AuditTradeItemHolder(Context context) {
        super(context);
    }

    public AuditTradeItemHolder(Context context, boolean isMiniStyle) {
        super(context);
        this.isMiniStyle = isMiniStyle;
    }

    @Override
    public int getLayoutId() {
        if (isMiniStyle) {
            return R.layout.item_audit_trade_mini;
        } else {
            return R.layout.item_audit_trade;
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTradeGoodInfoVo vo) {

        // Reset to grey on every bind, so a row that last showed a sold item does not keep the
        // blue color.
        holder.timeText.setTextColor(Color.parseColor("#cccccc"));

        String dateStrFormat = "yyyy-MM-dd HH:mm";
        if (vo.getIsSelled() == 2) {
            dateStrFormat = "成交时间：MM-dd HH:mm";
            holder.timeText.setTextColor(Color.parseColor("#007aff"));
        }
        // show_time is taken as seconds and multiplied by 1000L to get milliseconds, so 1700000000
        // becomes 1700000000000. The L suffix makes the multiplication run in long.
        holder.timeText.setText(DateUtils.formatTime(vo.getShow_time() * 1000L, dateStrFormat));

        ImageLoader2.loadImage(mContext, vo.getGoods_pic(), holder.picImage, R.mipmap.ic_placeholder);

        holder.titleText.setText(vo.getGoods_title());

        holder.gameNameText.setText(vo.getGamename());

        holder.priceText.setText(vo.getGoods_price());

    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout rootLayout;
        private TextView timeText;
        private ClipRoundImageView picImage;
        /**
         * 商品标题
         */
        private TextView titleText;

        private TextView gameNameText;

        private TextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.ll_audit_root);
            timeText = findView(R.id.tv_countdown_product);
            picImage = findView(R.id.img_pic);
            titleText = findView(R.id.tv_title);

            // The game name is written into the view with id tv_server.
            gameNameText = findView(R.id.tv_server);

            priceText = findView(R.id.tv_price);
        }
    }
}
