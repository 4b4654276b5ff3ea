/*
 * Shows one image URL per row. Glide loads it as a bitmap into a centre-cropped image view, with a
 * placeholder drawable until the load finishes. The item is just the URL string, and the
 * ViewHolder holds the single image view found in the layout from getLayoutId.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class OyDeteilPicHolderMain extends BaseItemHolder<String, OyDeteilPicHolderMain.ViewHolder> {

    public OyDeteilPicHolderMain(Context context) {
        super(context);
    }

    @Override
    public OyDeteilPicHolderMain.ViewHolder createViewHolder(View view) {
        return new OyDeteilPicHolderMain.ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull OyDeteilPicHolderMain.ViewHolder viewHolder, @NonNull String str1) {
        // RESOURCE disk caching stores the decoded and transformed result, not the original
        // download, so a later bind at the same size can skip decoding and cropping again.
        Glide.with(context).asBitmap()
                .load(str1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .placeholder(R.mipmap.img_placeholder_h)
                .into(viewHolder.icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail_negotiable_transaction_proof_item;
    }

    public class ViewHolder extends AbsHolder {

        private final ShapeableImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = findView(com.zalradex.tsgame.R.id.icon);
        }
    }
}
