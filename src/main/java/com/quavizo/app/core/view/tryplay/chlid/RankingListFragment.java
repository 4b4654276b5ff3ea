/*
 * Displays a ranking passed in as a serialized RankingListVo, with header tabs that switch between
 * its level list and its attach list. newInstance stores the value in the arguments, and initView
 * reads it back, shows the error state if it is missing, otherwise disables refresh and load-more
 * and calls buildView. buildView inflates the header, styles and wires the two tab buttons, hides
 * each tab whose list is null or empty, and checks a visible one, which fires onTabChecked to fill
 * the rows and column titles. Every list change goes through updateList into showRankingList,
 * which clears the adapter first, so switching tabs replaces the rows instead of appending to
 * them.
 */
package com.quavizo.app.core.view.tryplay.chlid;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.tryplay.TryGameInfoVo;
import com.quavizo.app.core.view.tryplay.holder.TryGameRankingItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.List;

public class RankingListFragment extends BaseListFragment {

    /**
     * Assigned only in initView from the arguments; buildView and onTabChecked dereference it
     * without a null check, relying on initView returning early when it is null.
     */
    private TryGameInfoVo.RankingListVo rankingList;
    private LinearLayout layout;
    private RadioGroup radioGroup;
    private RadioButton levelButton;
    private RadioButton attachButton;
    private TextView rankColumn;
    private TextView nameColumn;
    private TextView serverColumn;
    private TextView valueColumn;

    private void buildView() {
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.game_ranking_list_header, null);

        layout = headerView.findViewById(R.id.ll_charts);
        radioGroup = headerView.findViewById(R.id.rg_charts);
        levelButton = headerView.findViewById(R.id.rb_level_chart);
        attachButton = headerView.findViewById(R.id.rb_attach_chart);
        rankColumn = headerView.findViewById(R.id.tv_list_top_ranking);
        nameColumn = headerView.findViewById(R.id.tv_list_top_name);
        serverColumn = headerView.findViewById(R.id.tv_list_top_server);
        valueColumn = headerView.findViewById(R.id.tv_list_top_value);

        styleTabButton(levelButton);
        styleTabButton(attachButton);

        radioGroup.setOnCheckedChangeListener(this::onTabChecked);

        // Inflating with a null parent leaves the header without layout params, so it is given the
        // full screen width in pixels and a content-sized height here.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.getScreenWidth(_mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);

        addHeaderView(headerView);

        // Shown by default and hidden again only when neither list has rows.
        layout.setVisibility(View.VISIBLE);

        // Checking a tab fires onTabChecked; the level tab is checked last, so it wins when both have data
        boolean hasAttachData = rankingList.getAttach() != null && !rankingList.getAttach().isEmpty();
        if (hasAttachData) {
            attachButton.setVisibility(View.VISIBLE);
            radioGroup.check(R.id.rb_attach_chart);
        } else {
            attachButton.setVisibility(View.GONE);
        }

        boolean hasLevelData = rankingList.getLevel() != null && !rankingList.getLevel().isEmpty();
        if (hasLevelData) {
            levelButton.setVisibility(View.VISIBLE);
            radioGroup.check(R.id.rb_level_chart);
        } else {
            levelButton.setVisibility(View.GONE);
        }

        // With both lists empty no tab is checked, so onTabChecked never runs; passing null here
        // is what puts the empty placeholder into the list.
        if (!hasAttachData && !hasLevelData) {
            layout.setVisibility(View.GONE);
            updateList(null);
        }
    }

    /**
     * A null or empty list yields a single EmptyDataVo using layout 2 with a 24 dp top padding in
     * pixels, e.g. density 2.625 gives 63.0 and the int cast keeps 63.
     */
    private void showRankingList(List<TryGameInfoVo.RankingListVo.DataBean> dataBeans) {
        clearAdapterData();
        if (dataBeans == null || dataBeans.isEmpty()) {
            addItem(new EmptyDataVo(R.mipmap.img_empty_data_1).setLayout(2).setPaddingTop((int) (24 * density)));
        } else {
            appendData(dataBeans);
        }
    }

    private void updateList(List<TryGameInfoVo.RankingListVo.DataBean> items) {
        showRankingList(items);
    }

    /**
     * Any id other than the two tab buttons falls through and leaves rows and titles unchanged.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_level_chart:
                updateList(rankingList.getLevel());
                // Only the fourth column title differs between the two tabs.
                setColumnTitles("名次", "角色名", "区服", "等级");
                break;
            case R.id.rb_attach_chart:
                updateList(rankingList.getAttach());
                setColumnTitles("名次", "角色名", "区服", "战力");
                break;
        }
    }

    /**
     * The key must match the one initView reads back.
     */
    public static RankingListFragment newInstance(TryGameInfoVo.RankingListVo rankingListVo) {
        Bundle args = new Bundle();
        args.putSerializable("ranking_list", rankingListVo);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A ColorStateList uses the first state set that matches, so a checked and enabled button gets
     * text_white, and the empty set, which matches every state, must stay last. In the background,
     * checked shows a tab_text_color pill and unchecked shows tab_bg, with the radius scaled by
     * density, e.g. 72 px at density 3.
     */
    private void styleTabButton(RadioButton button) {
        ColorStateList textColor = new ColorStateList(
                new int[][]{{android.R.attr.state_checked, android.R.attr.state_enabled}, new int[]{}},
                new int[]{ContextCompat.getColor(_mActivity, R.color.text_white), ContextCompat.getColor(_mActivity, R.color.tab_text)}
        );
        button.setTextColor(textColor);
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable circle = new GradientDrawable();
        circle.setCornerRadius(24 * density);
        circle.setColor(ContextCompat.getColor(_mActivity, R.color.tab_bg));

        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(24 * density);
        selected.setColor(ContextCompat.getColor(_mActivity, R.color.tab_text_color));

        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[]{-android.R.attr.state_checked}, circle);
        button.setBackground(drawable);
    }

    private void setColumnTitles(String title1, String title2, String title3, String title4) {
        rankColumn.setText(title1);
        nameColumn.setText(title2);
        serverColumn.setText(title3);
        valueColumn.setText(title4);
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Both item types must be bound because showRankingList adds either DataBean rows or one
        // EmptyDataVo.
        return new BaseRecyclerAdapter.Builder()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(TryGameInfoVo.RankingListVo.DataBean.class, new TryGameRankingItemHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The argument is read before super.initView, and the null check below covers both missing
        // arguments and a missing value.
        if (getArguments() != null) {
            rankingList = (TryGameInfoVo.RankingListVo) getArguments().getSerializable("ranking_list");
        }
        super.initView(savedInstanceState);
        // Returning here skips buildView, which would otherwise dereference the null ranking.
        if (rankingList == null) {
            showError();
            return;
        }
        showSuccess();
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // Set before buildView, so the header and rows are added over this background color.
        setContainerColor(ContextCompat.getColor(_mActivity, R.color.light_blue_bg));
        buildView();
    }
}
