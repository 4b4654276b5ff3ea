/*
 * Fills one game card row from an AopGameInfoVo. getLayoutId names the row layout,
 * createViewHolder caches its views in the nested ViewHolder, and bindData writes name, genre,
 * card count and first card text into them. The icon comes either from a local drawable or from
 * ImageLoader2, depending on FeatureFlags.enabled.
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

import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;
import icon.GameIconResolver;

public class AopMainCard2DisItemHolder_ljq extends BaseItemHolder<AopGameInfoVo, AopMainCard2DisItemHolder_ljq.ViewHolder> {

    public AopMainCard2DisItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_card2_dis_layout;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo data) {
        holder.tvGameName.setText(data.getGamename());
        holder.tvGenre.setText(data.getGenre_str());

        // A null or empty card list shows a count of 0 and blank content. Otherwise the count is
        // the list size and only the first card's content is shown: three cards show "3" plus card
        // 0's text. Both branches write both views, so no text from an earlier bindData call on
        // this holder survives.
        if(data.getCardlist() != null && data.getCardlist().size() > 0){
            // Appending "" passes a String to setText. A bare int would be taken as a string
            // resource id.
            holder.tvCardCount.setText(data.getCardlist().size() + "");
            holder.tvCardContent.setText(data.getCardlist().get(0).getCardcontent());
        }else {
            holder.tvCardCount.setText("0");
            holder.tvCardContent.setText("");
        }

        // With the flag on, the drawable resource id returned for the game id is set directly and
        // no remote load happens. With it off, the gameicon value goes to ImageLoader2.
        if(FeatureFlags.enabled) {
            holder.ivGameIcon.setImageResource(GameIconResolver.resolve(context, data.getGameid()));
        } else {
            ImageLoader2.load(context, data.getGameicon(), holder.ivGameIcon);
        }

    }



    public class ViewHolder extends AbsHolder{

        private final TextView tvCardCount;
        private final TextView tvCardContent;
        private final TextView tvGenre;
        private final TextView tvGameName;
        private final ShapeableImageView ivGameIcon;


        public ViewHolder(View itemView) {
            super(itemView);

            // The ids do not follow the field names. The card count goes to iv_type, the card
            // content to iv_game_info and the genre to iv_game_tag.
            tvCardCount = (TextView) findView(R.id.iv_type);
            tvCardContent = (TextView) findView(R.id.iv_game_info);
            tvGenre = (TextView) findView(R.id.iv_game_tag);
            tvGameName = (TextView) findView(R.id.iv_game_name);
            ivGameIcon = (ShapeableImageView) findView(R.id.img_header);
        }

    }
}
