/*
 * Binds the strip above a collection's game list. The collection's description is its only text.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameCollectionHeaderVo;

/**
 * Description strip over a game collection's games (GameCollectionListFragment).
 */
public class GameCollectionHeaderItemHolder extends BaseItemHolder<GameCollectionHeaderVo, GameCollectionHeaderItemHolder.ViewHolder> {

    public GameCollectionHeaderItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_game_collection_header_layout;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameCollectionHeaderVo data) {
        // The description goes into the view with id tv_title, so that view shows the description
        // and no separate title is bound.
        holder.titleView.setText(data.getDescription());
    }

    /**
     * An inner class, so it keeps a reference to the enclosing item holder. Its one view is looked
     * up once, when the holder is built.
     */
    public class ViewHolder extends AbsHolder {
        private final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
