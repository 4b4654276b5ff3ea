/*
 * Binds trade-goods rows for a third, image-and-text layout with an optional goods picture, title,
 * game name and price, giving AuditBaseAdapter its layout id, holder factory and bind step.
 */
package com.quavizo.app.aprajna.view.trade.holder;

import android.content.Context;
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

public class AopTradeItemHolder3 extends AuditBaseAdapter<AuditTradeGoodInfoVo, AopTradeItemHolder3.ViewHolder> {

    public AopTradeItemHolder3(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTradeGoodInfoVo data) {
        // VISIBLE is set explicitly because a reused holder may have been hidden by an earlier
        // item with no picture.
        if (!TextUtils.isEmpty(data.getGoods_pic())) {
            ImageLoader2.load(context, data.getGoods_pic(), holder.picImage, R.mipmap.ic_placeholder);
            holder.picImage.setVisibility(View.VISIBLE);
        } else {
            holder.picImage.setVisibility(View.GONE);
        }

        holder.titleText.setText(data.getGoods_title());
        holder.gameNameText.setText(data.getGamename());
        // The price is shown as given, with only a "¥" prefix and no formatting.
        holder.priceText.setText("¥" + data.getGoods_price());
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_aop_trans_layout_3_v2;
    }

    public class ViewHolder extends AbsHolder {
        private ImageView picImage;
        private TextView titleText;
        private TextView gameNameText;
        private TextView priceText;

        /**
         * Finds the four bound views once, when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            picImage = (ImageView) findView(R.id.iv_game_pic);
            titleText = (TextView) findView(R.id.content);
            gameNameText = (TextView) findView(R.id.tv_game_name);
            priceText = (TextView) findView(R.id.tv_show_title);
        }
    }
}
