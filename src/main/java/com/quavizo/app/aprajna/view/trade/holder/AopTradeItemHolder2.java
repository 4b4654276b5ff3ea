/*
 * Binds trade-goods rows for a second layout: one goods picture, a time stamp, a
 * cumulative-recharge line, the game name and the price. It gives AuditBaseAdapter the layout id,
 * holder factory and bind step.
 */
package com.quavizo.app.aprajna.view.trade.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

public class AopTradeItemHolder2 extends AuditBaseAdapter<AuditTradeGoodInfoVo, AopTradeItemHolder2.ViewHolder> {

    public AopTradeItemHolder2(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTradeGoodInfoVo data) {
        // show_time is in seconds; the 1000L factor converts it to milliseconds as a long.
        holder.dateText.setText(DateUtils.formatTime(data.getShow_time() * 1000L, "yyyy-MM-dd HH:mm"));
        // The picture is loaded with no emptiness check, and img_placeholder_h is the fallback
        // image.
        ImageLoader2.load(context, data.getGoods_pic(), holder.picImage, R.mipmap.img_placeholder_h);

        // The total goes through DateUtils.formatAmount before it is wrapped in the "小号累充…元" text.
        holder.payInfoText.setText("小号累充" + DateUtils.formatAmount(data.getXh_pay_total()) + "元");

        holder.gameNameText.setText(data.getGamename());
        holder.priceText.setText("¥" + data.getGoods_price());
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_aop_trans_layout_2_v2;
    }

    /**
     * Finds every row view once, when the holder is created.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout container;
        private TextView dateText;
        private ImageView picImage;
        private TextView payInfoText;
        private TextView gameNameText;
        private TextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) findView(R.id.vg_container);
            dateText = (TextView) findView(R.id.tv_show_time);
            picImage = (ImageView) findView(R.id.iv_game_pic);
            payInfoText = (TextView) findView(R.id.info);
            gameNameText = (TextView) findView(R.id.tv_game_name);
            priceText = (TextView) findView(R.id.tv_show_title);
        }
    }
}
