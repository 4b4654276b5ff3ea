/*
 * Binds one banner row: it loads the item's picture with Glide as a bitmap, resizes the container
 * to the screen width less its side margins at the bitmap's aspect ratio, then shows the bitmap. A
 * dark gradient is laid over the image, the title is set, and a click on the container passes the
 * item to the fragment's appJump. Each ViewHolder keeps its current Glide target, so the next bind
 * on the same holder can cancel it first.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.bt.MainBTBannerListVo;
import com.quavizo.app.glide.RoundedCornersTransform;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

public class GameBTSimpleBannerItemHolder extends BaseHolderAdapter<MainBTBannerListVo, GameBTSimpleBannerItemHolder.ViewHolder> {

    public GameBTSimpleBannerItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_bt_list_banner_simple;
    }

    @Override
    public GameBTSimpleBannerItemHolder.ViewHolder createViewHolder(View view) {
        return new GameBTSimpleBannerItemHolder.ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainBTBannerListVo data) {
        // Read once per bind; the load callback later edits and reapplies this same params object.
        ViewGroup.LayoutParams layoutParams = holder.bannerContainer.getLayoutParams();
        String pic = data.getItem().getPic();

        // Cancels the holder's earlier request, so a recycled row cannot receive the picture meant
        // for the row it showed before.
        if (holder.bannerTarget != null) Glide.with(mContext).clear(holder.bannerTarget);
        holder.bannerTarget = Glide.with(mContext)
                .asBitmap()
                .load(pic)
                .placeholder(R.mipmap.img_placeholder_v_1)
                .transform(new RoundedCornersTransform(mContext, 6))
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // Only margin-aware params are resized; with any other params type the
                            // bitmap is still shown, at the container's existing size.
                            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // Width fills the screen less both side margins, e.g. a 1080 px
                                // screen with 30 px on each side gives 1020 px.
                                marginLayoutParams.width = DensityUtils.getScreenWidth(mContext) - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
                                // Keeps the bitmap's aspect ratio in integer math, multiplying
                                // before dividing: a 750x300 bitmap at 1020 px wide gives 300 *
                                // 1020 / 750 = 408 px.
                                marginLayoutParams.height = height * marginLayoutParams.width / width ;
                                holder.bannerContainer.setLayoutParams(marginLayoutParams);
                            }
                            // Set after the size change, so the image appears in the resized
                            // container.
                            holder.bannerImage.setImageBitmap(resource);
                        }
                    }

                    // Called when the row is rebound; drops the released bitmap and shows the placeholder.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.bannerImage.setImageDrawable(placeholder);
                    }
                });

        //阴影
        float density = DensityUtils.getDensity(mContext);
        GradientDrawable overlayDrawable = new GradientDrawable();
        overlayDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // Fully transparent at the top fading to opaque black at the bottom, darkening the lower
        // part of the banner.
        overlayDrawable.setColors(new int[]{
                Color.parseColor("#00000000"),
                Color.parseColor("#FF000000")
        });
        // Converts 6 dp to pixels, e.g. density 3 gives 18 px, so the overlay's corners are
        // rounded like the image.
        overlayDrawable.setCornerRadius(6 * density);
        holder.gradientOverlay.setBackground(overlayDrawable);

        holder.titleText.setText(data.getItem().getTitle());


        // The lambda captures this bind's data, so a rebound row reports its current item.
        holder.bannerContainer.setOnClickListener(v -> onBannerClick(data, v));
    }

    /**
     * Does nothing when no fragment is set.
     */
    private void onBannerClick(MainBTBannerListVo item, View v) {
        if (fragment != null) fragment.appJump(item.getItem());
    }

    public class ViewHolder extends AbsHolder {

        private RelativeLayout bannerContainer;
        private ImageView bannerImage;
        private FrameLayout gradientOverlay;
        private TextView titleText;
        /**
         * Last target started by bindData for this holder; null until the first bind.
         */
        private CustomTarget<Bitmap> bannerTarget;

        public ViewHolder(View itemView) {
            super(itemView);

            bannerContainer = (RelativeLayout) findView(R.id.flip_whole_container);
            bannerImage = (ImageView) findView(R.id.image);
            gradientOverlay = (FrameLayout) findView(R.id.gradient_overlay);
            titleText = (TextView) findView(2131298835);

        }
    }

}
