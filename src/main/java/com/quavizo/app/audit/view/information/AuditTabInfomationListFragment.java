/*
 * Builds a row of tab labels in the list header from the integer ids passed in the fragment
 * arguments. onInitView reads the "typeids" list and the "isAddStatusBar" flag before the base
 * setup runs, then sets the title and calls addTabs. Each tab uses its type id as view id and tag.
 * A click passes that id to selectTab, which restyles every tab in the row. Paging is turned on or
 * off by the boolean argument alone.
 */
package com.quavizo.app.audit.view.information;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AuditTabInfomationListFragment extends BaseListFragment {

    /**
     * Loaded from the "typeids" argument. Each entry becomes one tab's label choice, view id and
     * tag.
     */
    private ArrayList<Integer> typeIds;
    /**
     * Loaded from the "isAddStatusBar" argument and returned as-is by isPagingEnabled.
     */
    private boolean addStatusBar;


    /**
     * Builds one fixed-size tab per type id into a centered row and adds that row to headerContainer.
     * Nothing runs if there are no ids or no container.
     */
    private void addTabs() {
        if (typeIds != null && !typeIds.isEmpty()) {
            if (headerContainer != null) {
                if (tabViews == null) {
                    tabViews = new ArrayList<>();
                }
                tabViews.clear();
                LinearLayout layout = new LinearLayout(_mActivity);
                // FrameLayout params with center gravity place the row of tabs in the middle of
                // the container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layout.setLayoutParams(layoutParams);
                for (int i = 0; i < typeIds.size(); i++) {
                    TextView tab = new TextView(_mActivity);
                    // Sizes are scaled by density. For example, at density 3 a tab is 258 by 90 px
                    // with 15 px margins on each side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(86 * density), (int)(30 * density));
                    params.leftMargin = (int) (5 * density);
                    params.rightMargin = (int) (5 * density);
                    tab.setLayoutParams(params);
                    int id = typeIds.get(i);
                    // Only ids 2, 3 and 4 get a label. Any other id still produces a clickable
                    // tab, but with no text.
                    switch (id) {
                        case 2:
                            tab.setText("资讯");
                            break;
                        case 3:
                            tab.setText("精选");
                            break;
                        case 4:
                            tab.setText("人物");
                            break;
                    }
                    // The view id is what onTabClick hands to selectTab, so it must match the id
                    // compared there.
                    tab.setId(id);
                    tab.setTag(id);
                    tab.setOnClickListener(this::onTabClick);
                    layout.addView(tab);
                }
                headerContainer.addView(layout);
            }
        }
    }

    private void onTabClick(View view) {
        selectTab(view.getId());
    }

    /**
     * Every tab gets a new rounded background and white text. Only the tab whose view id equals
     * selectedId also gets a fill color; the others keep an unfilled drawable.
     */
    private void selectTab(int selectedId) {
        try {
            if (headerContainer != null){
                // Assumes the tab row is child 0 of headerContainer, which matches the case where
                // addTabs added the only child.
                View tabMai = headerContainer.getChildAt(0);
                if (tabMai != null && tabMai instanceof LinearLayout){
                    LinearLayout mainLayout = (LinearLayout)tabMai;
                    for (int i = 0; i < mainLayout.getChildCount(); i++) {
                        try {
                            // Each child has its own try block, so a child that is not a TextView
                            // is skipped without stopping the loop.
                            TextView tab = (TextView)mainLayout.getChildAt(i);
                            GradientDrawable drawable = new GradientDrawable();
                            // The radius of 48 density units is more than half the 30-unit tab
                            // height.
                            drawable.setCornerRadius(48 * density);
                            int tabId = tab.getId();
                            if (selectedId == tabId){
                                drawable.setColor(Color.parseColor("#FF6968"));
                            }
                            tab.setBackground(drawable);
                            tab.setTextColor(Color.parseColor("#FFFFFF"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected boolean isPagingEnabled() {
        return addStatusBar;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Arguments are read before super.onInitView, so both fields are set before any base setup
        // runs.
        if (getArguments() != null) {
            typeIds = getArguments().getIntegerArrayList("typeids");
            addStatusBar = getArguments().getBoolean("isAddStatusBar");
        }
        super.onInitView(savedInstanceState);
        initTitle("游戏资讯");
        // Tabs are added after the base setup. addTabs does nothing if headerContainer is still
        // null at this point.
        addTabs();
    }

    List<TextView> tabViews;
}
