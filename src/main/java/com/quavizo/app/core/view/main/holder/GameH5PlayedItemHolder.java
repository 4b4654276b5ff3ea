/*
 * Shows a horizontal strip of recently played games. bindData empties the strip and hides the
 * whole container when the list is null or empty. Otherwise it sizes the strip to the screen width
 * and adds one view per game, built by createGameView. Tapping a game asks the fragment to open
 * that game's detail page.
 */
package com.quavizo.app.core.view.main.holder;

import util.ScreenUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.mainpage.H5PlayedVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

/**
 * 最近游戏
 */

public class GameH5PlayedItemHolder extends BaseItemHolder<H5PlayedVo, GameH5PlayedItemHolder.ViewHolder> {

    private float density;

    public GameH5PlayedItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(this.context);
    }


    private View createGameView(GameInfoVo gameInfoVo) {
        // Inflating with a null parent means the root's own layout attributes from XML are not
        // applied. bindData supplies the params when it adds the view.
        View root = LayoutInflater.from(context).inflate(R.layout.zqhy_layout_item_played_h5_game, null);

        LinearLayout clickArea = root.findViewById(R.id.ll_click_area);
        ImageView icon = root.findViewById(R.id.iv_icon);
        TextView name = root.findViewById(R.id.tv_name);

        // A null entry still yields a blank item view with no icon, name or click handler, so it
        // keeps its slot in the strip.
        if (null != gameInfoVo) {
            ImageLoader2.loadImage(context, gameInfoVo.getGameicon(), icon);
            name.setText(gameInfoVo.getGamename());
            clickArea.setOnClickListener(view -> onGameClick(gameInfoVo, view));
        }

        return root;
    }


    private void onGameClick(GameInfoVo gameInfoVo, View view) {
        // With no fragment attached, the tap does nothing.
        if (null != fragment) {
            fragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull H5PlayedVo vo) {


        // The holder is recycled, so the games from the previous bind must be removed first or
        // they would stay in front of the new ones. This runs before the empty check, so a hidden
        // row holds no old views either.
        holder.gameListLayout.removeAllViews();

        if (null == vo || null == vo.getData() || vo.getData().isEmpty()) {
            holder.containerLayout.setVisibility(View.GONE);
            return;
        }
        holder.containerLayout.setVisibility(View.VISIBLE);

        int currentScreenWidth = ScreenUtils.getScreenWidth(context);
        // HorizontalScrollView is a FrameLayout, hence FrameLayout params. The strip is at least
        // one screen wide and fills the scroll view's height.
        FrameLayout.LayoutParams gameListLayoutParams = new FrameLayout.LayoutParams(
                currentScreenWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        holder.gameListLayout.setLayoutParams(gameListLayoutParams);


        for (int i = 0; i < vo.getData().size(); i++) {
            // Every element must be a GameInfoVo; any other type throws ClassCastException here.
            GameInfoVo gameInfoVo = (GameInfoVo) vo.getData().get(i);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            linearParams.gravity = Gravity.CENTER;
            // Only the first item gets a left margin, and every item gets top, bottom and right
            // margins. At density 3, for example, the first item has 15 px on the left, and every
            // item has 15 px top and bottom and 24 px on the right.
            linearParams.setMargins(
                    (i == 0 ? (int) (5 * density) : 0),
                    (int) (5 * density),
                    (int) (8 * density),
                    (int) (5 * density));

            View gameItemView = createGameView(gameInfoVo);
            holder.gameListLayout.addView(gameItemView, linearParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zqhy_main_item_holder_game_h5_played;
    }

    /**
     * Holds the outer container that bindData shows or hides, and the inner LinearLayout that
     * receives one view per game.
     */
    public class ViewHolder extends AbsHolder {

        private LinearLayout containerLayout;
        private HorizontalScrollView scrollView;
        private LinearLayout gameListLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) findView(R.id.ll_container);
            scrollView = (HorizontalScrollView) findView(R.id.horizontalScrollView);
            gameListLayout = (LinearLayout) findView(R.id.ll_game_list);
        }
    }
}
