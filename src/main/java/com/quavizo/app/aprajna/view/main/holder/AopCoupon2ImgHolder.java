/*
 * Binds one game to a cell: its icon is loaded with Glide, and a badge plus an overlay mark
 * whether the game is selected.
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

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopCoupon2ImgHolder extends BaseItemHolder<AopGameInfoVo, AopCoupon2ImgHolder.ViewHolder> {

    public AopCoupon2ImgHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo item) {

        String pic = item.getGameicon();
        // The placeholder covers both loading and failure, and centerCrop fills the shaped icon
        // view.
        Glide.with(context).asBitmap().load(pic).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).centerCrop().into(holder.gameIcon);

        // Both branches set visibility because holders are recycled; setting only VISIBLE would
        // leave a reused cell marked after its game is deselected. INVISIBLE rather than GONE
        // keeps the views' space, so the layout does not shift when selection changes.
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
        return 2131493051;
    }


    /**
     * Holds the icon, badge and overlay views, found once per inflated cell.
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
