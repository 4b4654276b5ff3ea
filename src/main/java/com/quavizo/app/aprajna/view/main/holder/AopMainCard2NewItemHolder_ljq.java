/*
 * Fills the same kind of game card as the unsuffixed new-item holder, but with layout
 * item_aop_main_card2_new_layout2 and a switchable icon source. bindData sets the discount label,
 * an optional other-game tag, name, genre and two card slots on the views cached by the nested
 * ViewHolder. The icon then comes from either a local drawable or ImageLoader2, depending on
 * FeatureFlags.enabled.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;
import icon.GameIconResolver;

public class AopMainCard2NewItemHolder_ljq extends BaseItemHolder<AopGameInfoVo, AopMainCard2NewItemHolder_ljq.ViewHolder> {

    public AopMainCard2NewItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        // The views looked up in ViewHolder must all exist in this layout, or findView cannot
        // supply them for the casts below.
        return R.layout.item_aop_main_card2_new_layout2;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo data) {
        // The text is written here and again in each branch below, so the label text never varies.
        // Only its visibility tracks the discount.
        holder.tvDiscount.setText("0.1折");
        // Both conditions must hold to show the tag: the name is non-null and non-empty, and
        // AppConfig.hideOtherGame is false. In every other case the tag is GONE.
        if(!TextUtils.isEmpty(data.getOtherGameName())&& !AppConfig.hideOtherGame){
            //展示
            holder.tvOtherGameName.setVisibility(View.VISIBLE);
            holder.tvOtherGameName.setText(data.getOtherGameName());
        }else{
            //隐藏
            holder.tvOtherGameName.setVisibility(View.GONE);
        }
        // The label is visible only when the discount equals the float 0.1f exactly. For example,
        // 0.1f shows it and 0.3f hides it. GONE also frees the label's layout space.
        if(data.getDiscount()==0.1f){
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText("0.1" + "折");
        }else{
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvDiscount.setText("0.1" + "折");
        }
        holder.tvGameName.setText(data.getGamename());
        holder.tvGenre.setText(data.getGenre_str());

        // The card list fills two fixed slots in order. Index 0 goes to slot 1 and index 1 to slot
        // 2. Missing slots are set to "", so a holder bound earlier with two cards does not keep
        // the old second card.
        if(data.getCardlist() != null && data.getCardlist().size() > 0){
            holder.tvCardName1.setText(data.getCardlist().get(0).getCardname() + "");
            holder.tvCardContent1.setText(data.getCardlist().get(0).getCardcontent());
            // This check guards get(1). A one-card list leaves slot 2 empty instead of reading
            // past the end.
            if (data.getCardlist().size() > 1) {
                holder.tvCardName2.setText(data.getCardlist().get(1).getCardname() + "");
                holder.tvCardContent2.setText(data.getCardlist().get(1).getCardcontent());
            }else {
                holder.tvCardName2.setText("");
                holder.tvCardContent2.setText("");
            }
        }else {
            holder.tvCardName1.setText("");
            holder.tvCardContent1.setText("");

            holder.tvCardName2.setText("");
            holder.tvCardContent2.setText("");
        }

        // The flag switches between a drawable resource id looked up by game id, set
        // synchronously, and an asynchronous ImageLoader2 load of the gameicon value. Here
        // getGameid is passed to resolve without any parsing.
        if(FeatureFlags.enabled) {
            holder.ivGameIcon.setImageResource(GameIconResolver.resolve(context, data.getGameid()));
        } else {
            ImageLoader2.load(context, data.getGameicon(), holder.ivGameIcon);
        }

    }



    public class ViewHolder extends AbsHolder{

        private final TextView tvDiscount;
        private final TextView tvOtherGameName;
        private final TextView tvCardName1;
        private final TextView tvCardName2;
        private final TextView tvCardContent1;
        private final TextView tvCardContent2;
        private final TextView tvGenre;
        private final TextView tvGameName;

        private final ShapeableImageView ivGameIcon;
        public ViewHolder(View itemView) {
            super(itemView);

            tvDiscount = (TextView) findView(R.id.tv_discount1);
            tvOtherGameName = (TextView) findView(R.id.tv_tag_game_name);
            tvGenre = (TextView) findView(R.id.iv_game_tag);
            // The card slot ids are iv_type and iv_game_info for the first card, and iv_type1 and
            // iv_game_info1 for the second.
            tvCardName1 = (TextView) findView(R.id.iv_type);
            tvCardName2 = (TextView) findView(R.id.iv_type1);
            tvCardContent1 = (TextView) findView(R.id.iv_game_info);
            tvCardContent2 = (TextView) findView(R.id.iv_game_info1);

            tvGameName = (TextView) findView(R.id.iv_game_name);
            ivGameIcon = (ShapeableImageView) findView(R.id.img_header);
        }

    }
}
