/*
 * Shows a game collection's subtitle and description. Each text view whose value is empty or null
 * is hidden, so an absent field takes no space. ViewHolder finds both views once, and bindData
 * sets their visibility and text on every bind.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.new0809.GameCollectionTextVo;

import com.quavizo.app.base.holder.BaseHolderAdapter;

//游戏合集的副标题与描述
public class GameCollectionTextItemHolder extends BaseHolderAdapter<GameCollectionTextVo, GameCollectionTextItemHolder.ViewHolder> {
    public GameCollectionTextItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494386;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameCollectionTextVo vo) {
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if (!TextUtils.isEmpty(vo.sub_title)) {
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(vo.sub_title);
        } else {
            holder.subTitleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vo.description)) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(vo.description);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }


    }

    /**
     * Holds the two text views found once when the row is inflated.
     */
    public class ViewHolder extends AbsHolder {

        private TextView subTitleView;
        private TextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            subTitleView=(TextView) findViewById(2131300046);
            descriptionView=(TextView) findViewById(2131299280);
        }
    }
}
