/*
 * Binds an AopTradeGoodInfoVo1 into a discount row that shows only the game name and its icon.
 * BaseItemHolder inflates the layout from getLayoutId, creates the ViewHolder and calls bindData
 * for each item.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccDiscountItemHolder extends BaseItemHolder<AopTradeGoodInfoVo1, AopMainGetAccDiscountItemHolder.ViewHolder> {

    public AopMainGetAccDiscountItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopTradeGoodInfoVo1 item) {
        holder.gameNameText.setText(item.getGamename());

        // The context, icon URL and target view are handed to ImageLoader2, which does the
        // loading; no placeholder is set here.
        ImageLoader2.load(context, item.getGameicon(), holder.iconView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_discount_list;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView gameNameText;
        private final ImageView iconView;

        /**
         * Both views are looked up by id once per holder, so bindData only changes their contents.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            gameNameText = (TextView) findView(R.id.tv_game_name);
            iconView = (ImageView) findView(R.id.iv_icon);
        }
    }
}
