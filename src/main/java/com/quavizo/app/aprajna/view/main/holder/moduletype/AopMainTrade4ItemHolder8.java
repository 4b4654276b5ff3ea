/*
 * Binds one MainPage.BlockItemVo to a card with name, icon, play count, a price or fixed label,
 * and a discount badge, with no server line. The play count uses the same floor and ten-thousand
 * rounding as the other count cards: missing or below 10000 shows the fixed floor text, and larger
 * counts show one decimal with a trailing ".0" dropped. That text is visible only in rent mode.
 * The badge is hidden in rent mode or when FeatureFlags.hideDiscount is set. Otherwise it shows
 * for suffixes containing "0.1".
 */
package com.quavizo.app.aprajna.view.main.holder.moduletype;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import icon.GameIconResolver;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainTrade4ItemHolder8 extends BaseItemHolder<MainPage.BlockItemVo, AopMainTrade4ItemHolder8.ViewHolder> {
    /**
     * Fixed at construction; true shows "¥" plus the price.
     */
    boolean showPrice = false;

    public AopMainTrade4ItemHolder8(Context context, boolean showPrice) {
        super(context);
        this.showPrice = showPrice;
    }

    @Override
    public AopMainTrade4ItemHolder8.ViewHolder createViewHolder(View view) {
        return new AopMainTrade4ItemHolder8.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_main_ky_item_4_8_layout;
    }

    @Override
    protected void bindData(@NonNull AopMainTrade4ItemHolder8.ViewHolder holder, @NonNull MainPage.BlockItemVo item) {
        holder.nameText.setText(item.getGamename());
        // A null or empty count shows the floor text and is never parsed. A count that is not
        // numeric throws from Integer.parseInt.
        if (item.getPlay_count() == null || item.getPlay_count().isEmpty()) {
            if (AppConfig.isRentMode) {
                holder.playCountText.setText("1W人已租");
            } else {
                holder.playCountText.setText("1W人已领");
            }
        } else {
            int count = Integer.parseInt(item.getPlay_count());
            if (count < 10000) {
                if (AppConfig.isRentMode) {
                    holder.playCountText.setText("1W人已租");
                } else {
                    holder.playCountText.setText("1W人已领");
                }
            } else {
                // 10000 gives "1.0", which becomes "1", the same value as the floor text. 47000
                // gives "4.7".
                String str = String.format("%.1f", (float) count / 10000);

                if (str.contains(".0")) {
                    str = str.replace(".0", "");
                }

                if (AppConfig.isRentMode) {
                    holder.playCountText.setText(str + "W人已租");
                } else {
                    holder.playCountText.setText(str + "W人已领");
                }
            }
        }

        // The count is computed in both modes but shown only in rent mode.
        if (AppConfig.isRentMode) {
            holder.playCountText.setVisibility(View.VISIBLE);
        } else {
            holder.playCountText.setVisibility(View.GONE);
        }

        if (FeatureFlags.useLocalIcons) {
            // A numeric getGameid is needed while local icons are on.
            holder.iconImage.setImageResource(GameIconResolver.getIconRes(mContext, Integer.parseInt(item.getGameid())));
        } else {
            ImageLoader2.loadImage(mContext, item.getGameicon(), holder.iconImage);
        }

        // strip the decimal part of the price
        String goods_price = item.getGoods_price();
        // For example, "66.6" becomes "66". A null price would throw from Pattern.matcher.
        Pattern pttn = Pattern.compile("\\.\\d+");
        Matcher match = pttn.matcher(goods_price);
        if (match.find()) {
            goods_price = match.replaceAll("");
        }
        if (showPrice) {
            holder.priceText.setText("¥" + goods_price);
        } else {
            if (AppConfig.isRentMode) {
                holder.priceText.setText("租号");
            } else {
                holder.priceText.setText("领号");
            }
        }

        if (AppConfig.isRentMode) {
            holder.discountLayout.setVisibility(View.GONE);
        } else {
            if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
                holder.discountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }
        }

        // This runs after the rent-mode block, so the flag has the last word on the badge.
        if (FeatureFlags.hideDiscount) {
            holder.discountLayout.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends AbsHolder {
        private final ImageView iconImage = findView(R.id.iv_game_icon);
        private final TextView nameText = findView(R.id.tv_game_name);
        private final TextView playCountText = findView(R.id.tv_play_count);
        /**
         * Unlike some other count cards, the price goes to tv_price here, not tv_price_btn.
         */
        private final TextView priceText = findView(R.id.tv_price);
        private final LinearLayoutCompat discountLayout = findView(R.id.ll_discount);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
