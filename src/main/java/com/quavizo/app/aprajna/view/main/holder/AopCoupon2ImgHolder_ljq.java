/*
 * Binds one game to a cell. The icon comes either from a resource looked up by game id or from the
 * game's icon URL through Glide, depending on FeatureFlags.enabled. A badge plus an overlay are
 * shown when the game is selected.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.base.holder.AbsHolder;

import config.FeatureFlags;
import icon.GameIconResolver;
import com.quavizo.app.base.holder.BaseItemHolder;

public class AopCoupon2ImgHolder_ljq extends BaseItemHolder<AopGameInfoVo, AopCoupon2ImgHolder_ljq.ViewHolder> {

    public AopCoupon2ImgHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo item) {

        // When enabled, the icon comes from a bundled resource instead of the network
        if (FeatureFlags.enabled) {
            // The resolver is keyed by game id, not by the icon URL, and its result is used as a
            // drawable resource id. getGameicon is not read in this branch, and no placeholder is
            // involved.
            holder.gameIcon.setImageResource(
                    GameIconResolver.resolve(context, item.getGameid()));
        } else {
            // The placeholder shows while the URL loads and when it fails, and centerCrop fills
            // the shaped icon view.
            String pic = item.getGameicon();
            Glide.with(context)
                    .asBitmap()
                    .load(pic)
                    .placeholder(R.mipmap.ic_placeholder)
                    .error(R.mipmap.ic_placeholder)
                    .centerCrop()
                    .into(holder.gameIcon);
        }

        // Visibility is set in both branches because cells are reused; otherwise a recycled cell
        // could keep a stale mark. INVISIBLE keeps the badge's space, so the cell's layout stays
        // fixed whether or not the game is selected.
        if (item.isSelect()) {
            holder.selectedBadge.setVisibility(View.VISIBLE);
            holder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.selectedBadge.setVisibility(View.INVISIBLE);
            holder.selectedOverlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493052;
    }


    /**
     * Caches the icon, badge and overlay views found in this holder's layout.
     */
    public class ViewHolder extends AbsHolder {

        private ShapeableImageView gameIcon;
        private ImageView selectedBadge;
        private ImageView selectedOverlay;

        public ViewHolder(View itemView) {
            super(itemView);

            selectedBadge = itemView.findViewById(R.id.iv_badge_selected);
            selectedOverlay = itemView.findViewById(R.id.fl_overlay);
            gameIcon = itemView.findViewById(R.id.icon);
        }
    }
}
