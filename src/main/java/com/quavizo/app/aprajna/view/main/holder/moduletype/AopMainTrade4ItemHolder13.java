/*
 * Binds one MainPage.BlockItemVo to a card with name, icon, a price or fixed label, a suffix line,
 * a discount badge and a horizontal strip of pictures. The list framework takes the layout from
 * getLayoutId, builds a ViewHolder with createViewHolder, then calls bindData for each item.
 * bindData writes every view again each time, because a holder can be reused for another item. The
 * badge's visibility is set by several steps in a row, and the last one to run wins: first the
 * rent-mode block, then FeatureFlags.hideDiscount.
 */
package com.quavizo.app.aprajna.view.main.holder.moduletype;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import icon.GameIconResolver;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainTrade4ItemHolder13 extends BaseItemHolder<MainPage.BlockItemVo, AopMainTrade4ItemHolder13.ViewHolder> {
    /**
     * Set only by the constructor. When true, the price view shows "¥" plus the price; when false,
     * it shows one of two fixed labels picked by AppConfig.isRentMode.
     */
    boolean showPrice = false;

    public AopMainTrade4ItemHolder13(Context context, boolean showPrice) {
        super(context);
        this.showPrice = showPrice;
    }

    @Override
    public AopMainTrade4ItemHolder13.ViewHolder createViewHolder(View view) {
        return new AopMainTrade4ItemHolder13.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_main_ky_item_4_13_layout;
    }

    @Override
    protected void bindData(@NonNull AopMainTrade4ItemHolder13.ViewHolder holder, @NonNull MainPage.BlockItemVo item) {
        holder.nameText.setText(item.getGamename());
        // The substring test also matches a suffix such as "10.15". The rent-mode block below sets
        // this visibility again in both of its branches.
        if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
            holder.discountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }

        if (FeatureFlags.useLocalIcons) {
            // With local icons on, getGameid must be a decimal integer string, because
            // Integer.parseInt throws NumberFormatException otherwise.
            holder.iconImage.setImageResource(GameIconResolver.getIconRes(mContext, Integer.parseInt(item.getGameid())));
        } else {
            ImageLoader2.loadImage(mContext, item.getGameicon(), holder.iconImage);
        }

        // strip the decimal part of the price
        String goods_price = item.getGoods_price();
        // Every dot followed by one or more digits is removed: "128.00" becomes "128" and "1.5.2"
        // becomes "1". "12." stays as it is, because \d+ needs a digit. The price must not be
        // null, since Pattern.matcher throws on null.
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

        // Rent mode hides both the badge and the suffix; otherwise the badge follows the "0.1"
        // test and the suffix is shown. The suffix text is set just after this, in both modes.
        if (AppConfig.isRentMode) {
            holder.discountLayout.setVisibility(View.GONE);
            holder.suffixText.setVisibility(View.GONE);
        } else {
            if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
                holder.discountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }
            holder.suffixText.setVisibility(View.VISIBLE);
        }

        holder.suffixText.setText(item.getGame_suffix());

        // The strip is only configured when pictures exist; with null or empty pictures, the
        // adapter and touch listener from an earlier bind are cleared.
        if (item.getPic() != null && item.getPic().size() != 0) {
            // A new layout manager and adapter are built on every bind, so the strip only lists
            // the pictures of the item now being bound.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.picList.setLayoutManager(linearLayoutManager);
            holder.picList.setNestedScrollingEnabled(false);
            BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter.Builder()
                    .bind(MainPage.PicListBean.class, new AopMainTrade4ImageHolder9(mContext))
                    .build();
            holder.picList.setAdapter(baseRecyclerAdapter);
            baseRecyclerAdapter.setData(item.getPic());
            // A tap on a picture is passed on as a click on the whole card, so the strip has no
            // click action of its own.
            baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int childPosition, Object baseVo) {
                    holder.itemView.performClick();
                }
            });

            // forward touches on the picture list to the whole card
            holder.picList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The card gets the same event so it can show its pressed state. Returning
                    // false lets the RecyclerView handle the touch too, so it can still scroll.
                    holder.itemView.onTouchEvent(motionEvent);
                    return false;
                }
            });
        } else {
            holder.picList.setAdapter(null);
            holder.picList.setOnTouchListener(null);
        }

        // This runs last, so the flag hides the badge whatever the mode or suffix.
        if (FeatureFlags.hideDiscount) {
            holder.discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each view is looked up in a field initializer. Java runs these after super(itemView)
     * returns, so AbsHolder already holds the item view.
     */
    public class ViewHolder extends AbsHolder {
        private final ImageView iconImage = findView(R.id.iv_game_icon);
        private final TextView nameText = findView(R.id.tv_game_name);
        private final TextView priceText = findView(R.id.tv_price);
        private final LinearLayoutCompat discountLayout = findView(R.id.ll_discount);
        private final TextView suffixText = findView(R.id.tv_suffix);
        private final RecyclerView picList = findView(R.id.rv_pic_list);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
