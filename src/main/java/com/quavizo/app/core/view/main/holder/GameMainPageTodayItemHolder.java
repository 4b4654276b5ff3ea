/*
 * Binds a titled section that lists its games vertically in a nested RecyclerView, with an
 * optional "more" link. Each bind builds a new adapter that renders GameInfoVo items with
 * GameNormalItemHolder, hands it the fragment through a tag, and loads the section's game list.
 * Tapping "more" runs the item's own route listener if it has one; otherwise it asks the main game
 * list fragment to switch tab.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameMainPageTodayVo;
import com.quavizo.app.core.view.main.AbsMainGameListFragment;
import com.quavizo.app.widget.TitleTextView;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * 今日醉热标签
 */

public class GameMainPageTodayItemHolder extends BaseItemHolder<GameMainPageTodayVo, GameMainPageTodayItemHolder.ViewHolder> {

    public GameMainPageTodayItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * This field is replaced on every bind and is shared by all rows this holder binds, so it only
     * ever refers to the most recently bound row's adapter.
     */
    BaseRecyclerAdapter adapter;

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameMainPageTodayVo vo) {
        holder.titleText.setText(vo.getMainTitle());

        // Both the layout manager and the adapter are new on each bind, so a recycled row never
        // keeps the previous section's games or scroll state.
        holder.gameRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameNormalItemHolder(context, true))
                .build()
                .setTag(R.id.tag_fragment, fragment);
        holder.gameRecyclerView.setAdapter(adapter);
        // After this the adapter holds exactly this section's games, in the order the vo lists
        // them.
        adapter.clearData();
        adapter.addData(vo.getGameInfoVoList());


        // When "more" is hidden, any earlier listener stays attached, but a GONE view cannot be
        // tapped.
        if (vo.isShowMore()) {
            holder.moreText.setVisibility(View.VISIBLE);
            holder.moreText.setOnClickListener(view -> onMoreClick(vo, view));
        } else {
            holder.moreText.setVisibility(View.GONE);
        }
    }

    private void onMoreClick(GameMainPageTodayVo vo, View view) {
        // A route listener on the item takes priority. Without one, only an
        // AbsMainGameListFragment can switch the tab, using the item's game type and genre id; any
        // other fragment, or none, makes the tap do nothing.
        if (vo.mCustomRouteListener != null) {
            vo.mCustomRouteListener.onRoute();
        } else if (fragment != null && fragment instanceof AbsMainGameListFragment) {
            ((AbsMainGameListFragment) fragment).notifyMainTabWithIndex(vo.getGame_type(), vo.getGenre_id());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zqhy_main_item_holder_game_today;
    }

    /**
     * Caches the title, the nested list and the "more" label, looked up once per created holder.
     */
    public class ViewHolder extends AbsHolder {

        private TitleTextView titleText;
        private RecyclerView gameRecyclerView;
        private TextView moreText;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText = (TitleTextView) findView(R.id.tv_title);
            gameRecyclerView = (RecyclerView) findView(R.id.recyclerView);
            moreText = (TextView) findView(R.id.tv_more);
        }
    }
}
