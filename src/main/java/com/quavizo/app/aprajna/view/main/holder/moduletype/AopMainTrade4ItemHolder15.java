/*
 * Binds one MainPage.BlockItemVo to a card with name, a description line, icon, a price or fixed
 * label, a suffix, a discount badge and one large picture. showPrice picks what goes into both the
 * description line and the price view. In rent mode the badge becomes a fixed "极品号" tag; otherwise
 * it is the "0.1" badge, shown only when the suffix contains that text. FeatureFlags.hideDiscount
 * runs last and hides either form of the badge.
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
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import icon.GameIconResolver;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainTrade4ItemHolder15 extends BaseItemHolder<MainPage.BlockItemVo, AopMainTrade4ItemHolder15.ViewHolder> {
    boolean showPrice = false;

    public AopMainTrade4ItemHolder15(Context context, boolean showPrice) {
        super(context);
        this.showPrice = showPrice;
    }

    @Override
    public AopMainTrade4ItemHolder15.ViewHolder createViewHolder(View view) {
        return new AopMainTrade4ItemHolder15.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_main_ky_item_4_15_layout;
    }

    @Override
    protected void bindData(@NonNull AopMainTrade4ItemHolder15.ViewHolder holder, @NonNull MainPage.BlockItemVo item) {
        holder.nameText.setText(item.getGamename());
        // With showPrice on, the description line shows the goods description; otherwise it
        // repeats the game suffix.
        if (showPrice) {
            holder.descText.setText(item.getGoods_description());
        } else {
            holder.descText.setText(item.getGame_suffix());
        }
        if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
            holder.discountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }

        if (FeatureFlags.useLocalIcons) {
            // Integer.parseInt needs a numeric getGameid while local icons are on.
            holder.iconImage.setImageResource(GameIconResolver.getIconRes(mContext, Integer.parseInt(item.getGameid())));
        } else {
            ImageLoader2.loadImage(mContext, item.getGameicon(), holder.iconImage);
        }

        // strip the decimal part of the price
        String goods_price = item.getGoods_price();
        // For example, "35.5" becomes "35". A null price throws from Pattern.matcher.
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

        // Both texts inside the badge are written in every branch that shows it. So the badge
        // never keeps the text or hidden state left by an earlier bind in the other mode.
        if (AppConfig.isRentMode) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.tv_discount_first)).setText("极品号");
            ((TextView) holder.findView(R.id.tv_discount_second)).setVisibility(View.GONE);
            holder.suffixText.setVisibility(View.GONE);
        } else {
            if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
                holder.discountLayout.setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.tv_discount_first)).setText("0.1");
                ((TextView) holder.findView(R.id.tv_discount_second)).setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }
            holder.suffixText.setVisibility(View.VISIBLE);
        }

        // This sets the suffix text even in rent mode, where the view was just hidden.
        holder.suffixText.setText(item.getGame_suffix());

        // Only the first picture is shown, and it must be a PicListBean because of the cast. With
        // a null or empty list, picImage is not changed in this bind.
        if (item.getPic() != null && item.getPic().size() > 0) {
            MainPage.PicListBean picListBean = (MainPage.PicListBean) item.getPic().get(0);
            ImageLoader2.loadImage(mContext, picListBean.getPic_path(), holder.picImage);
        }

        // This runs last, so it hides even the rent-mode "极品号" badge.
        if (FeatureFlags.hideDiscount) {
            holder.discountLayout.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends AbsHolder {
        private final ImageView iconImage = findView(R.id.iv_game_icon);
        private final TextView nameText = findView(R.id.tv_game_name);
        private final TextView descText = findView(R.id.tv_describe);
        private final TextView priceText = findView(R.id.tv_price);
        private final LinearLayoutCompat discountLayout = findView(R.id.ll_discount);
        private final TextView suffixText = findView(R.id.tv_suffix);
        /**
         * This view is cast to ClipRoundImageView, so the layout must use that type for
         * civ_game_pic.
         */
        private final ClipRoundImageView picImage = (ClipRoundImageView) findView(R.id.civ_game_pic);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
