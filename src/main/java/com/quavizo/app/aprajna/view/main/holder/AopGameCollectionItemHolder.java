/*
 * Renders one GameHallJxHomeVo collection: createViewHolder finds the ll_container LinearLayout
 * once for each row view, and bindData refills it on every bind with one TextView per game name.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameHallJxHomeVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;

/**
 * One collection row of the game hall: the names of its games, one line each.
 */
public class AopGameCollectionItemHolder extends BaseItemHolder<GameHallJxHomeVo.CollectionListBean, AopGameCollectionItemHolder.ViewHolder> {

    public AopGameCollectionItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_game_collection;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameHallJxHomeVo.CollectionListBean item) {
        // Clearing first stops a rebound row from showing the names of an earlier item alongside
        // the new ones.
        holder.games.removeAllViews();
        // A collection with a null game list is left as an empty row instead of failing.
        if (item.getGame_list() == null) {
            return;
        }
        for (GameInfoVo game : item.getGame_list()) {
            // Built in code with default TextView styling rather than inflated from a layout.
            TextView name = new TextView(context);
            name.setText(game.getGamename());
            holder.games.addView(name);
        }
    }

    public class ViewHolder extends AbsHolder {
        private final LinearLayout games;

        public ViewHolder(View itemView) {
            super(itemView);
            games = itemView.findViewById(R.id.ll_container);
        }
    }
}
