/*
 * Fills one picture cell for a game comment: getLayoutId names the item layout, createViewHolder
 * finds its image view, and bindData loads the entry's pic_path into that view.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class AuditCommentPicHolder extends BaseItemHolder<AuditGameItemListVo.PicBean, AuditCommentPicHolder.ViewHolder> {

    private float density = DensityUtils.getDensity(context);

    public AuditCommentPicHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_game_comment_pic_layout;
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameItemListVo.PicBean data) {
        // The picture is decoded as a bitmap and center-cropped to fill the view. The placeholder
        // shows while the load is pending, and Glide cancels any earlier request on the same view,
        // so a recycled cell does not end up showing the previous picture.
        Glide.with(context).asBitmap().load(data.getPic_path()).centerCrop().placeholder(R.mipmap.ic_placeholder).into(holder.picView);
    }

    public class ViewHolder extends AbsHolder {

        private ShapeableImageView picView;

        public ViewHolder(View itemView) {
            super(itemView);
            picView = findView(R.id.game_icon);
        }
    }
}
