/*
 * A footprint game list item that reuses GameNormalItemHolder's binding but inflates
 * item_game_footprint_list and builds its own ViewHolder subtype. Binding and view lookup are
 * inherited unchanged, so this layout must provide the views the parent binds.
 */
package com.quavizo.app.core.view.community.user.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

/**
 * 游戏足迹的列表item
 */
public class GameFootPrintItemHolder extends GameNormalItemHolder {

    public GameFootPrintItemHolder(Context context) {
        super(context);
    }

    @Override
    public GameFootPrintItemHolder.ViewHolder createViewHolder(View itemView) {
        return new GameFootPrintItemHolder.ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_footprint_list;
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo data) {
        // Only delegates to the parent and adds no binding of its own.
        super.bindData(holder, data);
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
