/*
 * Binds one try-play ranking entry to a row of item_try_game_ranking. The inner ViewHolder finds
 * the four text views once, and bindData copies the rank, role name, server name and value into
 * them.
 */
package com.quavizo.app.core.view.tryplay.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.tryplay.TryGameInfoVo;

/**
 * One row of a try-play ranking (RankingListFragment): place, role name, server and value, under
 * the list header's four column titles.
 */
public class TryGameRankingItemHolder extends BaseItemHolder<TryGameInfoVo.RankingListVo.DataBean, TryGameRankingItemHolder.ViewHolder> {

    public TryGameRankingItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_try_game_ranking;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull TryGameInfoVo.RankingListVo.DataBean item) {
        // rank goes through String.valueOf so setText receives text. An int passed directly would
        // be read as a string resource id.
        holder.rank.setText(String.valueOf(item.rank));
        holder.name.setText(item.role_name);
        holder.server.setText(item.servername);
        holder.value.setText(item.value);
    }

    /**
     * This is an inner class, not a static one, so each ViewHolder holds a reference to its
     * enclosing item holder. It finds its views with findViewById on the row view.
     */
    public class ViewHolder extends AbsHolder {
        private final TextView rank, name, server, value;

        public ViewHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.tv_list_top_ranking);
            name = view.findViewById(R.id.tv_list_top_name);
            server = view.findViewById(R.id.tv_list_top_server);
            value = view.findViewById(R.id.tv_list_top_value);
        }
    }
}
