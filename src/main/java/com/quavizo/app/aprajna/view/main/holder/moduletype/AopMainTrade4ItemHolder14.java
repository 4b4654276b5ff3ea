/*
 * Binds one MainPage.BlockItemVo to a card with name, icon, a price or fixed label, one secondary
 * text and a discount badge, with no pictures. bindData writes the secondary text and the badge
 * more than once, and the last write wins. In rent mode the secondary text becomes getGenre_str
 * and the badge is hidden. Otherwise it shows getGame_suffix and the badge follows the "0.1"
 * substring test. FeatureFlags.hideDiscount, checked last, hides the badge in every mode.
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

public class AopMainTrade4ItemHolder14 extends BaseItemHolder<MainPage.BlockItemVo, AopMainTrade4ItemHolder14.ViewHolder> {
    /**
     * Fixed at construction; true shows "¥" plus the price, false shows a label picked by
     * AppConfig.isRentMode.
     */
    boolean showPrice = false;

    public AopMainTrade4ItemHolder14(Context context, boolean showPrice) {
        super(context);
        this.showPrice = showPrice;
    }

    @Override
    public AopMainTrade4ItemHolder14.ViewHolder createViewHolder(View view) {
        return new AopMainTrade4ItemHolder14.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_main_ky_item_4_14_layout;
    }

    @Override
    protected void bindData(@NonNull AopMainTrade4ItemHolder14.ViewHolder holder, @NonNull MainPage.BlockItemVo item) {
        holder.nameText.setText(item.getGamename());
        // The rent-mode block below overwrites this with either the suffix or the genre string.
        holder.suffixText.setText(item.getGame_suffix());
        if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
            holder.discountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }

        if (FeatureFlags.useLocalIcons) {
            // getGameid must parse as an int when local icons are on, or Integer.parseInt throws.
            holder.iconImage.setImageResource(GameIconResolver.getIconRes(mContext, Integer.parseInt(item.getGameid())));
        } else {
            ImageLoader2.loadImage(mContext, item.getGameicon(), holder.iconImage);
        }

        // strip the decimal part of the price
        String goods_price = item.getGoods_price();
        // For example, "99.90" becomes "99". A null price throws from Pattern.matcher, so the item
        // must carry one.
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

        // Rent mode swaps the suffix for the genre string in the same view.
        if (AppConfig.isRentMode) {
            holder.discountLayout.setVisibility(View.GONE);
            holder.suffixText.setText(item.getGenre_str());
        } else {
            if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
                holder.discountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }
            holder.suffixText.setText(item.getGame_suffix());
        }

        // When the flag is off, this repeats the earlier test. So the badge ends up visible only
        // outside rent mode, and only with a suffix containing "0.1".
        if (FeatureFlags.hideDiscount) {
            holder.discountLayout.setVisibility(View.GONE);
        } else if (!AppConfig.isRentMode && item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
            holder.discountLayout.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends AbsHolder {
        private final ImageView iconImage = findView(R.id.iv_game_icon);
        private final TextView nameText = findView(R.id.tv_game_name);
        /**
         * This view, with id tv_play_count, shows the suffix or the genre string here, not a
         * count.
         */
        private final TextView suffixText = findView(R.id.tv_play_count);
        private final TextView priceText = findView(R.id.tv_price);
        private final LinearLayoutCompat discountLayout = findView(R.id.ll_discount);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
