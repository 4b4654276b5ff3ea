/*
 * Binds one game entry from a main-page block into a trade list row: name, suffix, icon, a price
 * label, a discount badge and a horizontal strip of pictures. bindData picks the icon source from
 * a feature flag, strips decimals from the price, and chooses the price text from the priceInYuan
 * field and the global rent mode. It then shows or hides the badge from rent mode or the suffix
 * text. The picture strip gets a fresh adapter of AopMainTrade4ImageHolder9 rows on each bind, and
 * clicks and touches on it are passed on to the row's own view. ViewHolder finds its views by id
 * once, in the layout named by getLayoutId.
 */
package com.quavizo.app.aprajna.view.main.holder.moduletype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppConfig;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import icon.GameIconResolver;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * Item binder for MainPage.BlockItemVo; the nested ViewHolder owns the looked-up views that
 * bindData fills on every bind.
 */
public class AopMainTrade4ItemHolder9 extends BaseItemHolder<MainPage.BlockItemVo, AopMainTrade4ItemHolder9.ViewHolder> {

    /**
     * Set once by the constructor. When true, the price label shows "¥" followed by the
     * whole-number price. When false, it shows one of two fixed labels chosen by
     * AppConfig.isRentMode, and the item's price is not displayed.
     */
    boolean priceInYuan = false;

    public AopMainTrade4ItemHolder9(Context mContext, boolean priceInYuan) {
        super(mContext);
        this.priceInYuan = priceInYuan;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindData(@NonNull final ViewHolder holder, @NonNull MainPage.BlockItemVo item) {
        holder.nameText.setText(item.getGamename());
        holder.suffixText.setText(item.getGame_suffix());
        if (FeatureFlags.useLocalIcons) {
            // Integer.parseInt needs getGameid() to be a decimal integer string; anything else,
            // including null, throws NumberFormatException and the bind fails.
            holder.iconImage.setImageResource(GameIconResolver.getIconRes(mContext, Integer.parseInt(item.getGameid())));
        } else {
            ImageLoader2.loadImage(mContext, item.getGameicon(), holder.iconImage);
        }

        String goods_price = item.getGoods_price();
        // Every run of a dot followed by digits is removed, so "12.50" becomes "12" and "1.5.3"
        // becomes "1". The goods price must not be null, because Pattern.matcher throws on null.
        Pattern p = Pattern.compile("\\.\\d+");
        Matcher m = p.matcher(goods_price);
        // replaceAll resets the matcher before it replaces, so calling find first does not cause
        // the first match to be skipped.
        if (m.find()) {
            goods_price = m.replaceAll("");
        }
        if (priceInYuan) {
            holder.priceText.setText("¥" + goods_price);
        } else {
            if (AppConfig.isRentMode) {
                holder.priceText.setText("租号");
            } else {
                holder.priceText.setText("领号");
            }
        }
        // In rent mode the badge is always shown with fixed text, the fold marker is hidden, and
        // both suffix views are hidden whatever the item's suffix is.
        if (AppConfig.isRentMode) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            // These two views are looked up through findView on each bind because ViewHolder has
            // no fields for them; both ids must exist in the item layout.
            TextView gameDiscount = (TextView) holder.findView(R.id.game_discount_tv);
            gameDiscount.setText("极品号");
            TextView fold = (TextView) holder.findView(R.id.fold);
            fold.setVisibility(View.GONE);
            holder.suffixText.setVisibility(View.GONE);
            holder.suffixTag.setVisibility(View.GONE);
        } else {
            // Outside rent mode the badge appears only when the suffix contains "0.1". For
            // example, a suffix of "0.1折" shows the badge with "0.1" and the fold marker, while a
            // null suffix hides the badge.
            if (item.getGame_suffix() != null && item.getGame_suffix().contains("0.1")) {
                holder.discountLayout.setVisibility(View.VISIBLE);
                TextView gameDiscount = (TextView) holder.findView(R.id.game_discount_tv);
                gameDiscount.setText("0.1");
                TextView fold = (TextView) holder.findView(R.id.fold);
                fold.setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }
            // The suffix views are set visible again on every bind, so a reused holder does not
            // keep the hidden state from an earlier rent-mode bind.
            holder.suffixText.setVisibility(View.VISIBLE);
            holder.suffixTag.setVisibility(View.VISIBLE);


        }
        // The tag text is set in both modes, even when the tag is hidden.
        holder.suffixTag.setText(item.getGame_suffix());

        // A null or empty picture list clears the recycler's adapter and touch listener, so a
        // recycled holder shows no images from a previous item.
        if (item.getPic() != null && item.getPic().size() != 0) {
            // Each bind builds a new layout manager and adapter, so no picture data is shared
            // between rows.
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.picRecycler.setLayoutManager(manager1);
            holder.picRecycler.setNestedScrollingEnabled(false);
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                    .bind(MainPage.PicListBean.class, new AopMainTrade4ImageHolder9(mContext))
                    .build();
            holder.picRecycler.setAdapter(adapter);
            adapter.setData(item.getPic());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position, Object item) {
                    // Tapping a picture runs the row's click handling instead of opening anything
                    // for that picture.
                    holder.itemView.performClick();
                }
            });
            // Forward touches on the image list to the item view
            holder.picRecycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    holder.itemView.onTouchEvent(motionEvent);
                    // Returning false lets the recycler still handle the event itself, so
                    // horizontal scrolling keeps working while the row also sees the touch.
                    return false;
                }
            });
        } else {
            holder.picRecycler.setAdapter(null);
            holder.picRecycler.setOnTouchListener(null);
        }

        // This runs last, so the flag can hide the badge over the branches above.
        if (FeatureFlags.hideDiscount) {
            holder.discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id found by ViewHolder, plus game_discount_tv and fold,
        // which bindData looks up directly.
        return R.layout.item_main_trade_4_super;
    }

    /**
     * The field initializers run after super(view), so each findView call sees the view that
     * AbsHolder was given.
     */
    public class ViewHolder extends AbsHolder {
        private final RecyclerView picRecycler = (RecyclerView) findView(R.id.game_images_rv);
        private final TextView suffixTag = (TextView) findView(R.id.game_suffix_tv);
        private final LinearLayoutCompat discountLayout = (LinearLayoutCompat) findView(R.id.game_discount_layout);
        private final TextView priceText = (TextView) findView(R.id.game_price_tv);
        private final TextView suffixText = (TextView) findView(R.id.game_info_tv);
        private final TextView nameText = (TextView) findView(R.id.game_Name_tv);
        private final ImageView iconImage = (ImageView) findView(R.id.game_head_iv);

        public ViewHolder(View view) {
            super(view);
        }
    }
}
