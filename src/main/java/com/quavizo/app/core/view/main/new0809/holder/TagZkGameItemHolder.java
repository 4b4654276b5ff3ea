/*
 * Extends the common game row with a wide cover image and a divider. After the superclass binds
 * the game, bindData cancels any earlier cover request and starts a Glide bitmap load of bg_pic
 * with rounded corners. The load goes into a target that resizes the image view to the bitmap's
 * aspect ratio, and tapping the cover opens the game's detail page. The divider is hidden on the
 * last row, found by using the item count given at construction.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.glide.RoundedCornerTransform;

import app.util.DensityUtils;

/**
 * 游戏列表 item holder
 */
public class TagZkGameItemHolder extends GameNormalItemHolder {
    /**
     * Number of rows in the list, used to spot the last position; it must match the adapter's data
     * size.
     */
    private int itemCount;

    public TagZkGameItemHolder(Context context, int itemCount) {
        super(context);
        this.itemCount = itemCount;
    }

    @Override
    public int getLayoutId() {
        return 2131494241;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo item) {
        super.bindData(holder, item);
        // A load still running for the game this row showed before is dropped.
        if (((ViewHolder) holder).bgTarget != null) Glide.with(mContext).clear(((ViewHolder) holder).bgTarget);
        // An empty or null bg_pic hides the cover and starts no load.
        if (!TextUtils.isEmpty(item.getBg_pic())) {
            ((ViewHolder) holder).bgImage.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).bgTarget = Glide.with(mContext)
                    .asBitmap()
                    .load(item.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .transform(new RoundedCornerTransform(mContext, 6))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (bitmap != null) {
                                // The cast below needs the parent to supply
                                // LinearLayout.LayoutParams; with no params the bitmap is not set
                                // at all.
                                if (((ViewHolder) holder).bgImage.getLayoutParams() != null) {
                                    ((ViewHolder) holder).bgImage.setImageBitmap(bitmap);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder) holder).bgImage.getLayoutParams();
                                    // The target width is the screen width less 12dp on each side,
                                    // e.g. 1080px minus 2 x 36px = 1008px at density 3.
                                    int width = DensityUtils.getScreenWidth(TagZkGameItemHolder.this.mContext) - DensityUtils.dp2px(TagZkGameItemHolder.this.mContext, 12.0F) * 2;
                                    // Multiplying before dividing keeps the ratio accurate in int
                                    // math: a 750x300 bitmap at width 1008 gives 302400 / 750 =
                                    // 403px.
                                    int height = bitmap.getHeight() * width / bitmap.getWidth();

                                    params.width = width;
                                    params.height = height;
                                    ((ViewHolder) holder).bgImage.setLayoutParams(params);
                                }
                            }
                        }

                        // Called when the row is rebound; drops the released bitmap and shows the placeholder.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            ((ViewHolder) holder).bgImage.setImageDrawable(placeholder);
                        }
                    });

            ((ViewHolder) holder).bgImage.setOnClickListener(v -> {
                onGameClick(item, v);
            });
        } else {
            ((ViewHolder) holder).bgImage.setVisibility(View.GONE);
        }


        // getLayoutPosition is compared with itemCount - 1, so with 4 games only the row at
        // position 3 hides its divider.
        if (holder.getLayoutPosition() == itemCount - 1) {
            ((ViewHolder) holder).divider.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).divider.setVisibility(View.VISIBLE);
        }
    }

    private void onGameClick(GameInfoVo entity, View v) {
        // Without a fragment, the tap does nothing.
        if (mFragment != null) {
            mFragment.goGameDetail(entity.getGameid(), entity.getGame_type());
        }
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {
        private ImageView bgImage;
        /**
         * Holds the current Glide target so the next bind can clear it before starting a new load.
         */
        private CustomTarget<Bitmap> bgTarget;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            bgImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            divider = (View) itemView.findViewById(R.id.divider);
        }
    }

}
