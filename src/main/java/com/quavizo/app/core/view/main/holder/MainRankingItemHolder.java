/*
 * Builds the ranking page's top-three strip by inflating one cell per game into a LinearLayout
 * container. Each cell is wired to open that game's detail page. bindData clears the container
 * before adding the cells in list order, so a recycled row never keeps cells from an earlier bind.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.mainpage.TopGameListVo;
import com.quavizo.app.glide.ImageLoader2;

/**
 * The top three of the ranking page (MainRankingFragment) side by side, each its place, icon and
 * name; a tap opens the game's detail.
 */
public class MainRankingItemHolder extends BaseItemHolder<TopGameListVo, MainRankingItemHolder.ViewHolder> {

    public MainRankingItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_ranking_top;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull TopGameListVo data) {
        // Rows are recycled, so the cells added by a previous bind must be removed first. Without
        // this, a reused row would show the old cells ahead of the new ones.
        holder.container.removeAllViews();
        for (GameInfoVo game : data.getGameInfoVoList()) {
            View cell = LayoutInflater.from(context).inflate(R.layout.item_main_ranking_top_game, holder.container, false);
            ((TextView) cell.findViewById(R.id.tv_rank_value)).setText(String.valueOf(game.getIndexPosition() + 1));
            ImageLoader2.load(context, game.getGameicon(), (ImageView) cell.findViewById(R.id.iv_game_icon));
            ((TextView) cell.findViewById(R.id.tv_game_name)).setText(game.getGamename());
            cell.setOnClickListener(v -> {
                // mFragment is read when the cell is tapped, and with no host fragment the tap is
                // ignored.
                if (mFragment != null) mFragment.goGameDetail(game.getGameid(), game.getGame_type());
            });
            holder.container.addView(cell);
        }
    }

    /**
     * This holder keeps only the container the cells are added to. Because it is an inner class,
     * each instance also holds a reference to its MainRankingItemHolder.
     */
    public class ViewHolder extends AbsHolder {
        private final LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
