/*
 * Shows a horizontal strip of menu tabs above a container that holds one of two child fragments,
 * swapped by hiding and showing. Each time the fragment becomes visible, and on pull-to-refresh,
 * it asks the view model for the tab data. When the menu list is not empty, it marks the first
 * item selected, installs a new adapter, shows the home child and tells it to reload. Tapping a
 * tab either jumps elsewhere, when the item has a page type, or moves the selection and switches
 * the child for positions 0 and 1.
 */
package com.quavizo.app.core.view.main.new0809;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mvvm.base.BaseMvvmFragment;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.aprajna.data.XyTabDataVo;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.new_game.NewGameAppointmentFragment;
import com.quavizo.app.aprajna.view.main.model.AopBtGameViewModel;

import java.util.List;

public class MainPageXingYouTabFragment extends BaseFragment<AopBtGameViewModel> {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The child now shown in main_container; it is null until the first switch, so nothing is
     * hidden on that first call.
     */
    private BaseMvvmFragment currentFragment;
    /**
     * Both are created once in initViews and reused, so hide and show keep their state instead of
     * rebuilding them.
     */
    BaseMvvmFragment homeFragment, appointmentFragment;

    private void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout0);
        recyclerView = findViewById(R.id.recyclerView0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        // Horizontal orientation makes the menu items form a tab strip.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        homeFragment = new MainPageXingYouFragment();
        appointmentFragment = new NewGameAppointmentFragment();


        refreshLayout.setEnabled(true);
        refreshLayout.setColorSchemeResources(R.color.base_color,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void switchFragment(BaseMvvmFragment fragment) {
        // This is a reference check: asking for the child already shown commits no transaction.
        if (currentFragment == fragment) return;
        FragmentTransaction transaction = _mActivity.getSupportFragmentManager().beginTransaction();
        // A child is added to main_container only on its first display and is only shown after
        // that. In both branches the previous child is hidden, so one child is visible at a time.
        if (!fragment.isAdded()) {
            if (null != currentFragment) {
                transaction.hide(currentFragment);
            }
            // commitAllowingStateLoss lets this run from the async load callback even after the
            // activity's state has been saved.
            transaction.add(R.id.main_container, fragment).commitAllowingStateLoss();

        } else {
            if (null != currentFragment) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    /**
     * 菜单项ViewHolder
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private ImageView iconView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_new_icon);

        }
    }

    /**
     * 菜单adapter
     */
    private class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        private List<XyTabDataVo.MenuDataBean> menuItems;

        public MenuAdapter(List<XyTabDataVo.MenuDataBean> menuItems) {
            this.menuItems = menuItems;
        }


        private void onItemClick(XyTabDataVo.MenuDataBean menuDataBean, int position, View view) {

            // Items with a page type act as links: they jump using that type and the item's param,
            // and the selection and shown child stay as they are.
            if (!TextUtils.isEmpty(menuDataBean.getPage_type())) {
                appJump(new AppJumpInfoBean(menuDataBean.getPage_type(), menuDataBean.getParam()));
                return;
            }

            // All flags are cleared first so that exactly one item stays selected. An item at
            // position 2 or later is marked selected but leaves the current child in place.
            for (int i = 0; i < menuItems.size(); i++) {
                menuItems.get(i).setLabelSelect(false);
            }
            menuDataBean.setLabelSelect(true);
            if (position == 0) {
                switchFragment(homeFragment);
            } else if (position == 1) {
                switchFragment(appointmentFragment);
            }
            // A full rebind is needed because both the old and the new selected items change their
            // look.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            XyTabDataVo.MenuDataBean menuItem = menuItems.get(position);

            holder.titleView.setText(menuItem.getLabel());

            // The selected item gets dark bold text and a visible icon. Other items get grey
            // normal text, and their icon is GONE so it takes no space.
            if (menuItem.isLabelSelect()) {
                holder.titleView.setTextColor(Color.parseColor("#232323"));
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setTextColor(Color.parseColor("#666666"));
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.iconView.setVisibility(View.GONE);
            }

            // The listener passes the item and position bound here; notifyDataSetChanged rebinds
            // every row after each selection change.
            holder.itemView.setOnClickListener(view -> onItemClick(menuItem, position, view));

        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(_mActivity).inflate(R.layout.item_menu, parent, false));
        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }
    }


    private void loadHomePageData() {
        if (null != HttpClient) {
            ((AopBtGameViewModel) HttpClient).getXyTabHomePageData(new ResultCallback<XyTabDataVo>() {
                @Override
                public void onAfter() {
                    // Clears the loading state and stops the pull-to-refresh spinner if it is
                    // running.
                    super.onAfter();
                    showSuccess();
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(XyTabDataVo data) {
                    if (data != null) {
                        // A failed state or an empty menu leaves the existing adapter and child
                        // unchanged.
                        if (data.isStateOK()) {

                            List<XyTabDataVo.MenuDataBean> menuDataBeans = data.data.menu;
                            if (null != menuDataBeans && menuDataBeans.size() > 0) {


                                //默认选中第一个
                                data.data.menu.get(0).setLabelSelect(true);
                                // Each successful load builds a new adapter, which resets the
                                // selection to the first item.
                                MenuAdapter adapter = new MenuAdapter(data.data.menu);
                                recyclerView.setAdapter(adapter);

                                // A reload always returns to the home child: if the user was on
                                // the appointment tab, the refresh switches back to home and then
                                // reloads home's data.
                                switchFragment(homeFragment);
                                ((MainPageXingYouFragment) (homeFragment)).refreshData();

                            }

                        }
                    }
                }
            });
        }

    }

    private void onRefresh() {
        loadHomePageData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Data is reloaded every time this fragment becomes visible, not only once.
        onRefresh();
    }

    @Override
    public Object getBarView() {
        return null;
    }


    @Override
    public int getToolbarId() {
        return R.id.sv_tab_xingyou;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_page_xingyou_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Views and the child fragments must exist before a load callback uses recyclerView or
        // homeFragment; showSuccess displays the content before any data arrives.
        initViews();

        showSuccess();


    }


}
