/*
 * Binds a game entry to a compact grid cell made of its name and its icon. The icon is loaded
 * through ImageLoader2 with the holder's context, and nothing else about the entry is shown.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCard1AllItemHolder extends BaseItemHolder<AopGameInfoVo, AopMainCard1AllItemHolder.ViewHolder> {

    public AopMainCard1AllItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Sets both fields on every bind, so a reused cell never keeps an earlier game's name or icon.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo entity) {
        holder.title.setText(entity.getGamename());
        ImageLoader2.loadImage(mContext, entity.getGameicon(), holder.image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_adapter_main_card1_all;
    }

    /**
     * Looks up both views once, when the holder is created, so bindData only assigns content to
     * them.
     */
    public class ViewHolder extends AbsHolder{
        private final ShapeableImageView image;
        private final TextView title;

        public ViewHolder(View itemView){
            super(itemView);
            image = findView(R.id.iv_aop_item_アプリアイコン);
            title = findView(R.id.tv_aop_人物トランザクションアプリ_name);
        }
    }
}
