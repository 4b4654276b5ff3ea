/*
 * Binds a MainGame into a decorated row with a name, an icon and one of three background sets,
 * chosen by the row's position so that neighbouring rows differ. position is not declared in this
 * class, so it is inherited from BaseItemHolder.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainGame;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccDiscountItemHolder_ljq_MainTrade extends BaseItemHolder<MainGame, AopMainGetAccDiscountItemHolder_ljq_MainTrade.ViewHolder> {

    public AopMainGetAccDiscountItemHolder_ljq_MainTrade(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainGame item) {
        holder.gameNameText.setText(item.getGamename());

        ImageLoader2.load(context, item.getGameicon(), holder.iconView);

        // 按位置循环使用三套背景
        if (position % 3 == 0) {
            // position % 3 picks one of three matching sets for the outer layout, the inner view
            // and the badge. Rows 0, 3 and 6 get set 1, rows 1 and 4 get set 2, and rows 2 and 5
            // get set 3. All three views change together, so a recycled row never mixes sets. A
            // negative position gives a negative remainder, matches no branch and keeps the
            // recycled row's old backgrounds.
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
        return R.layout.item_aop_main_get_acc_discount_list_ljq_main;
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
