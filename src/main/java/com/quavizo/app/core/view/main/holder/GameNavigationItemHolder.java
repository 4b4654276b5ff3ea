/*
 * Binds a game category navigation card. It has an outlined, rounded header that opens the
 * classification page for the item's game type, and a FlexboxLayout of genre tags sized so that
 * five fit in each row. Both click paths create an AopMainGameClassification2Fragment and open it
 * through FragmentHolderActivity, then report a click event whose code depends on game_type. Genre
 * clicks also send the tag's 1-based position.
 */
package com.quavizo.app.core.view.main.holder;

import util.ScreenUtils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameNavigationVo;
import com.quavizo.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.aprajna.view.main.AopMainGameClassification2Fragment;

import com.quavizo.app.base.holder.BaseItemHolder;

import tracking.EventReporter;

import app.util.DensityUtils;

/**
 * 游戏分类导航
 */
public class GameNavigationItemHolder extends BaseItemHolder<GameNavigationListVo, GameNavigationItemHolder.ViewHolder> {
    private float density;

    public GameNavigationItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zqhy_main_item_holder_game_navigation;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameNavigationListVo vo) {

        // The header background is rebuilt on every bind: a 24 dp corner radius and a 0.8 dp
        // outline. The outline width is cut down to whole pixels, so 2.4 at density 3 becomes 2.
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(24 * density);
        bgDrawable.setStroke((int) (0.8 * density), ContextCompat.getColor(context, R.color.v_red_light_1));
        holder.cardView.setBackground(bgDrawable);
        holder.cardView.setOnClickListener(view -> onTypeClick(vo, view));
        // Tags from the last bind are removed first so a recycled card does not pile them up.
        holder.genreLayout.removeAllViews();

        int spanCount = 5;
        float itemSpace = 5 * density;
        float containerPadding = 24 * density;
        // The row width is the screen width minus 24 dp of padding. For example, a 1080 px screen
        // at density 3 gives 1080 - 72 = 1008. Subtracting four 15 px gaps gives 948, and 948 / 5
        // = 189.6, so each tag is 189 px wide and 90 px tall.
        float currentScreenWidth = ScreenUtils.getScreenWidth(context) - containerPadding;
        // spanCount items share the row, separated by spanCount - 1 gaps
        int itemWidth = (int) ((currentScreenWidth - (spanCount - 1) * itemSpace) / spanCount);
        int itemHeight = (int) (30 * density);

        if (vo.getData() != null) {
            for (int i = 0, size = vo.getData().size(); i < size; i++) {
                // Every element must be a GameNavigationVo; any other type throws
                // ClassCastException here.
                GameNavigationVo vo1 = (GameNavigationVo) vo.getData().get(i);
                TextView textView = new TextView(context);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(4 * density);
                drawable.setStroke((int) (1 * density), ContextCompat.getColor(context, R.color.v_gray_line_1));
                textView.setBackground(drawable);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(context, R.color.v_text_2));
                textView.setTextSize(13);
                textView.setText(vo1.getGenre_name());

                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
                // Every tag gets a top margin. Every tag except each fifth one (i = 4, 9, ...)
                // gets a right margin, so five tags and four gaps fill the width computed above.
                params.setMargins(0, (int) itemSpace, (i + 1) % spanCount == 0 ? 0 : (int) itemSpace, 0);

                holder.genreLayout.addView(textView, params);

                // The lambda needs an effectively final copy of the loop index.
                int position = i;
                textView.setOnClickListener(view -> onGenreClick(vo, vo1, position, view));
            }
        }
    }

    private void onTypeClick(GameNavigationListVo vo, View view) {
        // Without a fragment the page is not opened, but the event below is still reported.
        if (null != fragment) {
            // The header passes 0 as the genre id, where a genre tag passes its own id.
            AopMainGameClassification2Fragment frag = AopMainGameClassification2Fragment.newInstance(vo.getGame_type(), 0, false);
            FragmentHolderActivity.startFragmentInActivity(fragment.getActivity(), frag);
        }

        // Types 1 to 4 each report a fixed code with their own number; any other type reports
        // nothing.
        switch (vo.getGame_type()) {
            case 1:
                EventReporter.getInstance().reportEvent(1, 11);
                break;
            case 2:
                EventReporter.getInstance().reportEvent(2, 30);
                break;
            case 3:
                EventReporter.getInstance().reportEvent(3, 48);
                break;
            case 4:
                EventReporter.getInstance().reportEvent(4, 62);
                break;
        }
    }

    private void onGenreClick(@NonNull GameNavigationListVo vo, @NonNull GameNavigationVo vo1, int position, View view) {
        AopMainGameClassification2Fragment frag = AopMainGameClassification2Fragment.newInstance(vo.getGame_type(), vo1.getGenre_id(), false);
        // This calls fragment.getActivity() directly, so it depends on a fragment being set on the
        // holder.
        FragmentHolderActivity.startFragmentInActivity(fragment.getActivity(), frag);

        // The position sent is 1-based: the first tag reports 1 and the sixth reports 6.
        switch (vo.getGame_type()) {
            case 1:
                EventReporter.getInstance().reportPositionEvent(1, 12, position + 1);
                break;
            case 2:
                EventReporter.getInstance().reportPositionEvent(2, 31, position + 1);
                break;
            case 3:
                EventReporter.getInstance().reportPositionEvent(3, 49, position + 1);
                break;
            case 4:
                EventReporter.getInstance().reportPositionEvent(4, 63, position + 1);
                break;
        }
    }

    /**
     * Looks up the header and the genre container with itemView.findViewById instead of the base
     * findView.
     */
    public class ViewHolder extends AbsHolder {

        private TextView cardView;
        private FlexboxLayout genreLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_type);
            genreLayout = itemView.findViewById(R.id.fbl_genre);
        }
    }
}
