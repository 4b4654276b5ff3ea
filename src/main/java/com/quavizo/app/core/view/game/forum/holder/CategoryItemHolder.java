/*
 * Binds one forum post category as a chip. The category name becomes the chip text, and the
 * category's click flag becomes the view's selected state.
 */
package com.quavizo.app.core.view.game.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.zalradex.tsgame.R;

/**
 * A post category chip of the forum editor; the chosen one is selected.
 */
public class CategoryItemHolder extends BaseItemHolder<ForumCategoryVo.DataBean, CategoryItemHolder.ViewHolder> {

    public CategoryItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_category;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull ForumCategoryVo.DataBean data) {
        // Selection comes only from data.isClick(), and the holder keeps no selection of its own.
        // To change the chosen chip, update the flags in the data and rebind.
        holder.name.setText(data.getCate_name());
        holder.name.setSelected(data.isClick());
    }

    public static class ViewHolder extends AbsHolder {
        /**
         * This field initialiser runs after the AbsHolder constructor returns, so the view is
         * looked up once, when the holder is built.
         */
        TextView name = findView(R.id.txt_cate_name);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
