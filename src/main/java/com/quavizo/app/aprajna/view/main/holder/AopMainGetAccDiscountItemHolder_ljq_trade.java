/*
 * Binds an AopTradeGoodInfoVo1 into a decorated trade row with a name, an icon and one of three
 * background sets picked by row position. The icon comes from local resources or a URL, following
 * the local-icons feature flag. position is not declared here, so it is inherited from
 * BaseItemHolder.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccDiscountItemHolder_ljq_trade extends BaseItemHolder<AopTradeGoodInfoVo1, AopMainGetAccDiscountItemHolder_ljq_trade.ViewHolder> {

    public AopMainGetAccDiscountItemHolder_ljq_trade(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopTradeGoodInfoVo1 item) {
        holder.gameNameText.setText(item.getGamename());


        // With local icons on, the string game id must parse as an int, so "42" gives 42. A null
        // or non-numeric id throws NumberFormatException from bindData. With the flag off,
        // ImageLoader2 loads the URL.
        if (config.FeatureFlags.useLocalIcons) {
            String gameid = item.getGameid();
            holder.iconView.setImageResource(icon.GameIconResolver.resolveIcon(context, Integer.parseInt(gameid)));
        } else {
            ImageLoader2.load(context, item.getGameicon(), holder.iconView);
        }

        // 按位置循环使用三套背景
        if (position % 3 == 0) {
            // The remainder cycles through the sets: position 7 gives 7 % 3 = 1 and the second
            // set, while position 9 gives 0 and the first. The layout, inner view and badge switch
            // together, so a reused row never shows a mix. A negative position matches no branch
            // and leaves the old backgrounds in place.
            holder.bgLayout.setBackgroundResource(R.drawable.ic_bg1_1);
            holder.bgView.setBackgroundResource(R.drawable.ic_bg2_1);
            holder.badgeText.setBackgroundResource(R.drawable.ic_game_badge_1);
        } else if (position % 3 == 1) {
            holder.bgLayout.setBackgroundResource(R.drawable.ic_bg1_2);
            holder.bgView.setBackgroundResource(R.drawable.ic_bg2_2);
            holder.badgeText.setBackgroundResource(R.drawable.ic_game_badge_2);
        } else if (position % 3 == 2) {
            holder.bgLayout.setBackgroundResource(R.drawable.ic_bg1_3);
            holder.bgView.setBackgroundResource(R.drawable.ic_bg2_3);
            holder.badgeText.setBackgroundResource(R.drawable.ic_game_badge_3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_discount_list_ljq_trade;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView gameNameText;
        private final ImageView iconView;
        private final LinearLayout bgLayout;
        private final View bgView;
        private final TextView badgeText;

        public ViewHolder(View itemView) {
            super(itemView);

            gameNameText = (TextView) findView(R.id.tv_game_name);
            iconView = (ImageView) findView(R.id.iv_icon);
            bgLayout = (LinearLayout) findView(R.id.bg_layout);
            bgView = findView(R.id.bg_2);
            badgeText = (TextView) findView(R.id.tv_badge);
        }
    }
}
