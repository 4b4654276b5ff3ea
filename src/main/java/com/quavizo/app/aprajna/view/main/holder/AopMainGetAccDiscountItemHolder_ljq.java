/*
 * Binds an AopTradeGoodInfoVo1 into a discount row with a name and icon. The local-icons feature
 * flag chooses where the icon comes from. It differs from the plain discount holder in its layout
 * and in this icon choice.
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

public class AopMainGetAccDiscountItemHolder_ljq extends BaseItemHolder<AopTradeGoodInfoVo1, AopMainGetAccDiscountItemHolder_ljq.ViewHolder> {

    public AopMainGetAccDiscountItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopTradeGoodInfoVo1 item) {
        holder.gameNameText.setText(item.getGamename());

        // With local icons on, the string game id is parsed to an int and resolved to a drawable
        // id, so "123" becomes 123. A null or non-numeric id throws NumberFormatException out of
        // bindData.
        if (config.FeatureFlags.useLocalIcons) {
            String gameid = item.getGameid();
            holder.iconView.setImageResource(icon.GameIconResolver.resolveIcon(context, Integer.parseInt(gameid)));
        } else {
            // With the flag off, ImageLoader2 loads the icon URL instead.
            ImageLoader2.load(context, item.getGameicon(), holder.iconView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_discount_list_ljq;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView gameNameText;
        private final ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);

            gameNameText = (TextView) findView(R.id.tv_game_name);
            iconView = (ImageView) findView(R.id.iv_icon);
        }
    }
}
