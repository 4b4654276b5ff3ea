/*
 * Fills one hot-game row from a MainGame entry. The name and description go into their text views,
 * the icon is loaded by URL through ImageLoader2, and the alternate-name field is always hidden.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainGame;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccHotItemHolder_ljq_MainTrade extends BaseItemHolder<MainGame, AopMainGetAccHotItemHolder_ljq_MainTrade.ViewHolder> {
    public AopMainGetAccHotItemHolder_ljq_MainTrade(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull MainGame gameInfoVo) {
        viewHolder.gameName.setText(gameInfoVo.getGamename());
        ImageLoader2.loadImage(mContext,gameInfoVo.getGameicon(),viewHolder.iconView);
        // INVISIBLE keeps the field's space, so this row lines up with layouts that show it.
        // Because it is set on every bind, a recycled row never reveals the field.
        viewHolder.otherName.setVisibility(View.INVISIBLE);
        viewHolder.summary.setText(gameInfoVo.getGame_description());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_hot_main_trade;
    }

    /**
     * Looks up the row's four views once per inflated row. As a non-static inner class, each
     * instance keeps a reference to its outer holder.
     */
    public class ViewHolder extends AbsHolder{

        private final TextView summary;
        private final TextView otherName;
        private final TextView gameName;
        private final ShapeableImageView iconView;
        public ViewHolder(View itemView) {
            super(itemView);
            summary = findView(R.id.tv_summary);
            otherName = findView(R.id.tv_other_name);
            gameName = findView(R.id.tv_title);
            iconView = findView(R.id.iv_game_icon);
        }
    }
}
