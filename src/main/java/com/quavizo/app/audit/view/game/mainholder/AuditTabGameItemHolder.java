/*
 * Binds a game section that either hides its tab bar (game_type 4) or shows two tabs over a nested
 * RecyclerView of games. For other types, bindData builds a BaseRecyclerAdapter that maps four
 * item classes to their holders, wires the tab clicks, clicks the first tab to fill the list, and
 * then updates a new-items badge. tabType and adapter are fields of this instance, so every
 * section it binds shares them; a tab click sets tabType and then loads content into the clicked
 * holder's list. fillAdapter turns each game into the item type that its tp_type selects.
 */
package com.quavizo.app.audit.view.game.mainholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.data.model.mainpage.figurepush.AuditGameFigurePushVo;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumListVo;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumVo;
import com.quavizo.app.audit.data.model.mainpage.tabgame.AuditTabGameInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;

import java.util.List;

import storage.prefs.PreferenceHelper;
import app.util.DensityUtils;

public class AuditTabGameItemHolder extends AuditBaseAdapter<AuditTabGameInfoVo, AuditTabGameItemHolder.ViewHolder> {
    /**
     * Value 1 selects getRemen_list and 2 selects getZuixin_list in loadTabContent; the tab click
     * handlers set it just before loading.
     */
    int tabType = 1;
    /**
     * Rebuilt on every bind of a section that shows tabs; a tab click reads its own holder's
     * adapter.
     */
    BaseRecyclerAdapter adapter;

    private float density = DensityUtils.getDensity(mContext);

    public AuditTabGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public AuditTabGameItemHolder.ViewHolder createViewHolder(View view) {
        return new AuditTabGameItemHolder.ViewHolder(view);
    }

    /**
     * Null data returns early. A null list for the current tab leaves the adapter's previous items
     * in place, and a tabType other than 1 or 2 loads nothing.
     */
    protected void loadTabContent(ViewHolder holder, AuditTabGameInfoVo data) {
        if (data == null) {
            return;
        }

        adapter = (BaseRecyclerAdapter) holder.listView.getAdapter();
        switch (tabType) {
            case 1:
                if (data.getRemen_list() != null) {
                    fillAdapter(data.getRemen_list());
                }
                break;
            case 2:
                if (data.getZuixin_list() != null) {
                    fillAdapter(data.getZuixin_list());
                }
                break;
        }
    }


    /**
     * Clears the adapter and then refills it. tp_type 1 adds the figure-push object except in
     * audit mode, 2 adds the album, 3 adds the album list, and any other value adds the game
     * itself, which the adapter binds to AuditGameNormalItemHolder. A single notifyDataSetChanged
     * after the loop redraws the list.
     */
    private void fillAdapter(List<AuditGameInfoVo> list) {
        adapter.clearItems();

        for (AuditGameInfoVo vo : list
        ) {
            if (vo.getTp_type() == 1) {
                if (!AppConfig.isAuditMode) {
                    adapter.addItem(vo.getGameFigurePushVo());
                }
            } else if (vo.getTp_type() == 2) {
                adapter.addItem(vo.getGameAlbumVo());
            } else if (vo.getTp_type() == 3) {
                adapter.addItem(vo.getGameAlbumListVo());
            } else {
                adapter.addItem(vo);
            }

        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Unchecks both tabs through the group and directly, before the click handler checks the
     * chosen tab.
     */
    private void resetTabs(ViewHolder holder) {
        holder.tabGroup.clearCheck();

        holder.zuixinTab.setChecked(false);
    }

    private void onRemenTabClick(ViewHolder holder, AuditTabGameInfoVo data, View view) {
        resetTabs(holder);
        tabType = 1;
        holder.tabGroup.check(R.id.rb_remen_game);

        loadTabContent(holder, data);
    }

    private void onZuixinTabClick(ViewHolder holder, AuditTabGameInfoVo data, View view) {
        resetTabs(holder);
        tabType = 2;
        // Opening this tab hides the badge that updateNewBadge may have shown.
        holder.newBadge.setVisibility(View.GONE);

        holder.zuixinTab.setChecked(true);
        loadTabContent(holder, data);
    }

    /**
     * Shows the badge only when the section's max_gameid exceeds the value stored for its
     * game_type (0 is passed as the fallback), and stores the new maximum at once. So the badge
     * shows once per increase: with 120 stored and 125 received, it shows and stores 125; the next
     * bind with 125 hides it.
     */
    private void updateNewBadge(ViewHolder holder, AuditTabGameInfoVo data) {
        if (data == null) {
            return;
        }

        try {
            int max_game_id = data.getMax_gameid();

            if (holder.newBadge != null) {
                PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, "SP_AUDIT_MAIN_PAGER");

                String k = "AUDIT_MAX_GAME_ID_" + data.getGame_type();

                int maxGameId = preferenceHelper.getInt(k, 0);

                if (max_game_id > maxGameId) {
                    preferenceHelper.putInt(k, max_game_id);

                    holder.newBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.newBadge.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTabGameInfoVo data) {
        // Type 4 hides the tab bar and leaves the list view's adapter and the click listeners
        // unchanged.
        if (data.getGame_type() == 4) {
            holder.tabBarLeft.setVisibility(View.GONE);
        } else {
            holder.tabBarLeft.setVisibility(View.VISIBLE);


            // Builds a new adapter on each bind and attaches mOwner to it with setTag under a
            // fixed key.
            adapter = new BaseRecyclerAdapter.Builder<>()
                    .bind(AuditGameInfoVo.class, new AuditGameNormalItemHolder(mContext))
                    .bind(AuditGameAlbumVo.class, new AuditGameAlbumItemHolder(mContext))
                    .bind(AuditGameAlbumListVo.class, new AuditGameAlbumListItemHolder(mContext))
                    .bind(AuditGameFigurePushVo.class, new AuditGameFigurePushItemHolder(mContext))
                    .build()
                    .setTag(2131298388, mOwner);

            holder.listView.setLayoutManager(new LinearLayoutManager(mContext));
            holder.listView.setAdapter(adapter);

            holder.remenTab.setOnClickListener(v -> onRemenTabClick(holder, data, v));
            holder.zuixinTab.setOnClickListener(v -> onZuixinTabClick(holder, data, v));

            // The click runs onRemenTabClick, which sets tabType to 1 and fills the new adapter
            // before the badge is checked.
            holder.remenTab.performClick();
            updateNewBadge(holder, data);
        }
    }

    /**
     * Backgrounds: a StateListDrawable uses the first entry whose states match, so the checked and
     * unchecked entries are tested first. Text: checked and enabled gives selectedTextColor, and
     * the empty state set matches everything else, so it must stay last.
     */
    public void applyTabStateStyle(RadioButton tab, int normalTextColor, int selectedTextColor, Drawable normalDrawable, Drawable selectedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
        tab.setBackground(stateListDrawable);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
                new int[]{}
        };
        int[] colors = new int[]{
                selectedTextColor,
                normalTextColor
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        tab.setTextColor(colorList);
    }


    @Override
    public int getLayoutId() {
        return 2131494098;
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout tabBarLeft;
        private LinearLayout tabBarRight;

        private RadioGroup tabGroup;
        private RadioButton remenTab;
        private RadioButton zuixinTab;

        private View newBadge;

        private RecyclerView listView;

        public ViewHolder(View itemView) {
            super(itemView);

            tabBarLeft = (LinearLayout) findView(R.id.ll_primary_tab_bar);
            tabBarRight = (LinearLayout) findView(R.id.ll_secondary_tab_bar);

            tabGroup = (RadioGroup) findView(R.id.rg_tab_selection);
            remenTab = (RadioButton) findView(R.id.rb_remen_game);
            zuixinTab = (RadioButton) findView(R.id.rb_zuixin_game);

            newBadge = findView(R.id.view_new_badge);

            listView = (RecyclerView) findView(R.id.rv_tab_game_list);


            // Both tabs share these two drawables; they have the same fill and radius and differ
            // only in border color.
            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setCornerRadius(24 * density);
            selectedDrawable.setColor(ContextCompat.getColor(mContext, 2131100262));
            selectedDrawable.setStroke((int) (1 * density), ContextCompat.getColor(mContext, 2131099980));

            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setCornerRadius(24 * density);
            normalDrawable.setColor(ContextCompat.getColor(mContext, 2131100262));
            normalDrawable.setStroke((int) (1 * density), ContextCompat.getColor(mContext, 2131099929));

            int normalTextColor = ContextCompat.getColor(mContext, 2131099844);
            int selectedTextColor = ContextCompat.getColor(mContext, 2131099980);
            applyTabStateStyle(remenTab, normalTextColor, selectedTextColor, normalDrawable, selectedDrawable);
            applyTabStateStyle(zuixinTab, normalTextColor, selectedTextColor, normalDrawable, selectedDrawable);
        }
    }
}
