/*
 * Binds a game entry to a selectable card that shows its name, alternate name and a centre-cropped
 * background image loaded with Glide. The entry's own select flag sets the selected look, so
 * whatever code toggles isSelect must then rebind the item for the change to appear.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCard1ItemHolder extends BaseItemHolder<AopGameInfoVo, AopMainCard1ItemHolder.ViewHolder> {

    public AopMainCard1ItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo entity) {
        holder.title.setText(entity.getGamename());
        holder.subtitle.setText(entity.getOtherGameName());
        // The same placeholder image is shown while loading and on failure, so a missing or broken
        // bg_pic keeps a steady card look.
        RequestBuilder<Bitmap> builder = Glide
                .with(mContext)
                .asBitmap()
                .load(entity.getBg_pic())
                .placeholder(R.mipmap.img_placeholder_v_1)
                .error(R.mipmap.img_placeholder_v_1)
                .centerCrop();
        builder.into(holder.image);

        // Both branches set all three properties, alpha, mark visibility and typeface, because
        // holders are reused and would otherwise keep the previous item's state. A selected card
        // is more transparent (0.5 against 0.7) and has a bold title, and INVISIBLE keeps the
        // mark's space so the layout does not shift.
        if (entity.isSelect()){
            holder.background.setAlpha(0.5f);
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.title.setTypeface(null, Typeface.BOLD);
        }else {
            holder.selectedMark.setVisibility(View.INVISIBLE);
            holder.background.setAlpha(0.7f);
            holder.title.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_adapter_main_card1;
    }

    /**
     * Views are found once per holder; selectedMark and background are typed as plain View since
     * only visibility and alpha are changed on them.
     */
    public class ViewHolder extends AbsHolder{
        private final View selectedMark, background;
        private final ShapeableImageView image;
        private final TextView subtitle, title;

        public ViewHolder(View itemView){
            super(itemView);
            selectedMark = findView(R.id.fl_aop_人物トランザクションアプリ);
            background = findView(R.id.item_view);
            image = findView(R.id.iv_aop_item_アプリアイコン);
            subtitle = findView(R.id.tv_aop_人物トランザクションアプリ_subtitle);
            title = findView(R.id.tv_aop_人物トランザクションアプリ_name);
        }
    }
}
