/*
 * Binds a single card entry from a game's card list to two text rows, the card's name and its
 * content text, with no images and no click handling.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCard1DetailItemHolder extends BaseItemHolder<GameInfoVo.CardlistBean, AopMainCard1DetailItemHolder.ViewHolder> {

    public AopMainCard1DetailItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo.CardlistBean entity) {
        // Both texts are overwritten on every bind, which clears whatever a recycled row showed
        // before.
        holder.name.setText(entity.getCardname());
        holder.content.setText(entity.getCardcontent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_adapter_main_card1_detail;
    }

    /**
     * The two views are found once in the constructor and kept as final fields for every later
     * bind.
     */
    public class ViewHolder extends AbsHolder{
        private final TextView name, content;

        public ViewHolder(View itemView){
            super(itemView);
            name = findView(R.id.tv_aop_人物トランザクションアプリ_name);
            content = findView(R.id.tv_aop_tv_人物トランザクションアプリ_content);
        }
    }
}
