/*
 * Binds a game entry to a card showing its name, genre, card count, the first card's content, a
 * centre-cropped background image loaded with Glide, and an icon loaded through ImageLoader2. A
 * null or empty card list is shown as a count of "0" with empty content, so every view gets a
 * value on each bind.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCard2DisItemHolder extends BaseItemHolder<AopGameInfoVo, AopMainCard2DisItemHolder.ViewHolder> {

    public AopMainCard2DisItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo entity) {
        holder.nameText.setText(entity.getGamename());
        holder.genreText.setText(entity.getGenre_str());
        // With three cards the count reads "3" and the content comes from the card at index 0; the
        // null check runs first so getCardlist().size() is never called on null.
        if (entity.getCardlist() != null && entity.getCardlist().size() > 0){
            holder.countText.setText(""+entity.getCardlist().size());
            GameInfoVo.CardlistBean cardlistBean = entity.getCardlist().get(0);
            holder.contentText.setText(cardlistBean.getCardcontent());
        }else {
            // Resetting both texts matters because recycled holders would otherwise show the
            // previous game's count and card content.
            holder.countText.setText("0");
            holder.contentText.setText("");
        }

        // The background and the icon load separately, so either can fail without affecting the
        // other; a failed background falls back to the placeholder.
        RequestBuilder<Bitmap> builder = Glide
                .with(mContext)
                .asBitmap()
                .load(entity.getBg_pic())
                .placeholder(R.mipmap.img_placeholder_v_1)
                .error(R.mipmap.img_placeholder_v_1)
                .centerCrop();
        builder.into(holder.bgImage);

        ImageLoader2.loadImage(mContext, entity.getGameicon(), holder.icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_adapter_main_card2_dis;
    }

    /**
     * All six views are looked up once per holder, keeping view lookups out of bindData.
     */
    public class ViewHolder extends AbsHolder{
        private final TextView countText, contentText, genreText, nameText;
        private final ShapeableImageView bgImage, icon;

        public ViewHolder(View itemView){
            super(itemView);
            countText = findView(R.id.tv_aop_人物トランザクションアプリ_count);
            contentText = findView(R.id.tv_aop_人物トランザクションアプリ_content);
            genreText = findView(R.id.tv_aop_人物トランザクションアプリ_genre);
            bgImage = findView(R.id.iv_aop_item_アプリアイコン);
            nameText = findView(R.id.tv_aop_人物トランザクションアプリ_name2);
            icon = findView(R.id.iv_aop_人物トランザクションアプリ_icon);
        }
    }
}
