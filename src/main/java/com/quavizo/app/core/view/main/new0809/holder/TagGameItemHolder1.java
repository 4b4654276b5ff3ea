/*
 * Variant of the game row that adds a tag image: the superclass binds the game, then bindData
 * shows or hides iv_tag based on the flag fixed at construction.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

/**
 * 游戏列表 item holder
 */
public class TagGameItemHolder1 extends GameNormalItemHolder {

    boolean tagVisible;

    public TagGameItemHolder1(Context context, boolean tagVisible) {
        super(context, tagVisible ? 38 : 0);
        // Overrides the inherited itemOffset with 50 after the superclass constructor has run.
        itemOffset = 50;
        this.tagVisible = tagVisible;
    }

    @Override
    public int getLayoutId() {
        return 2131494240;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo item) {
        // The cast to this class's ViewHolder holds because createViewHolder always builds one, so
        // tagImage exists after the shared binding.
        super.bindData(holder, item);

        ((ViewHolder) holder).tagImage.setVisibility(tagVisible ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {
        private ImageView tagImage;

        public ViewHolder(View itemView) {
            super(itemView);

            tagImage = (ImageView) findView(R.id.iv_tag);
        }
    }


}
