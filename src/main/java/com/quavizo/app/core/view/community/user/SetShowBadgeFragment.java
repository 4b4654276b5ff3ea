/*
 * Lets the user pick up to three badges to show, with three fixed slots above a three-column grid
 * of all badges. The slots are drawn from the show list cached in UserManager's user-center data,
 * and the grid from badgeList, which loadShowInfo fills from the server. Tapping a grid item or a
 * slot's remove icon sends the badge id through setBadgeShow. On success, loadShowInfo(true)
 * stores the new show list in the cache and posts event 50003, and onEvent answers that code by
 * redrawing the slots. initView must run initViews before refreshBadgeViews, since the slot views
 * are only bound there.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;
import app.eventbus.EventMessage;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.BadgeVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.model.community.ShowBadgeInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.ImageLoader2;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 设置展示徽章页面
 */
public class SetShowBadgeFragment extends BaseFragment<CommunityViewModel> {

    /**
     * Views for the three showcase slots; slot n mirrors entry n-1 of the cached show list, and
     * its remove icon is visible only when that entry exists.
     */
    private ImageView ivBadge1;
    private TextView tvBadgeName1;
    private ImageView ivBadgeRemove1;
    private ImageView ivBadge2;
    private TextView tvBadgeName2;
    private ImageView ivBadgeRemove2;
    private ImageView ivBadge3;
    private TextView tvBadgeName3;
    private ImageView ivBadgeRemove3;
    private RecyclerView rvBadgeList;

    /**
     * Shared with badgeAdapter by reference, so loadShowInfo edits this list in place and then
     * notifies the adapter instead of handing it a new list.
     */
    private List<BadgeVo> badgeList = new ArrayList<>();

    private BadgeAdapter badgeAdapter;

    /**
     * Binds the slot views and the grid and wires the click handlers; every other method that
     * touches these fields depends on this having run first.
     */
    private void initViews() {
        ivBadge1 = findViewById(R.id.iv_badge1);
        tvBadgeName1 = findViewById(R.id.tv_badge_name1);
        ivBadgeRemove1 = findViewById(R.id.iv_badge_remove1);

        ivBadge2 = findViewById(R.id.iv_badge2);
        tvBadgeName2 = findViewById(R.id.tv_badge_name2);
        ivBadgeRemove2 = findViewById(R.id.iv_badge_remove2);

        ivBadge3 = findViewById(R.id.iv_badge3);
        tvBadgeName3 = findViewById(R.id.tv_badge_name3);
        ivBadgeRemove3 = findViewById(R.id.iv_badge_remove3);


        rvBadgeList = findViewById(R.id.rv_badge_list);
        // Three columns, so a list of seven badges lays out as rows of 3, 3 and 1.
        rvBadgeList.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        badgeAdapter = new BadgeAdapter(badgeList);
        rvBadgeList.setAdapter(badgeAdapter);

        findViewById(R.id.field_toolbar_back).setOnClickListener(this::onBackClick);
        // Only the remove icons get listeners; tapping a slot's picture or name does nothing.
        ivBadgeRemove1.setOnClickListener(this::onBadgeSlot1Click);
        ivBadgeRemove2.setOnClickListener(this::onBadgeSlot2Click);
        ivBadgeRemove3.setOnClickListener(this::onBadgeSlot3Click);

    }


    //取消1号展示位的徽章
    private void onBadgeSlot1Click(View view) {
        // Reads the cached list at click time, so the id sent is whatever is in slot 1 now; with a
        // missing or empty list nothing is sent.
        NewUserCenterVo.DataBean dataBean = UserManager.getInstance().getUserCenterData();
        if (null != dataBean) {
            if (null != dataBean.getShow_info() && dataBean.getShow_info().size() >= 1) {
                setBadgeShow(dataBean.getShow_info().get(0).getId(), false);
            }
        }
    }

    /**
     * Same as slot 1 but for index 1; with two shown badges it sends the second one's id, and with
     * one shown badge the size check fails and the tap is ignored.
     */
    private void onBadgeSlot2Click(View view) {
        NewUserCenterVo.DataBean dataBean = UserManager.getInstance().getUserCenterData();
        if (null != dataBean) {
            if (null != dataBean.getShow_info() && dataBean.getShow_info().size() >= 2) {
                setBadgeShow(dataBean.getShow_info().get(1).getId(), false);
            }
        }
    }

    /**
     * Index 2 of the cached list; this needs at least three shown badges, otherwise the tap does
     * nothing.
     */
    private void onBadgeSlot3Click(View view) {
        NewUserCenterVo.DataBean dataBean = UserManager.getInstance().getUserCenterData();
        if (null != dataBean) {
            if (null != dataBean.getShow_info() && dataBean.getShow_info().size() >= 3) {
                setBadgeShow(dataBean.getShow_info().get(2).getId(), false);
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_community_user_center_set_show_badge;
    }

    @Override
    protected String getPageName() {
        return "设置展示徽章页";
    }


    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    public int getContentResId() {
        return 2131297605;
    }

    @Override
    public Object getStateKey() {
        return null;
    }


    /**
     * The arguments are an empty Bundle; the page takes no input and reads everything from
     * UserManager and the view model.
     */
    public static SetShowBadgeFragment newInstance() {

        Bundle args = new Bundle();
        SetShowBadgeFragment fragment = new SetShowBadgeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 切换徽章展示状态，成功后刷新展示信息
     *
     * @param badgeId 徽章ID
     * @param isShow  调用方期望的展示状态（请求中未使用）
     */
    private void setBadgeShow(int badgeId, boolean isShow) {
        // With no view model the call is dropped without any message.
        if (null != mViewModel) {
            mViewModel.getVoteDetail(badgeId, new ResultCallback<BaseVo>() {
                @Override
                public void onResult(BaseVo data) {
                    if (null != data) {
                        if (data.isStateOK()) {
                            // Success reloads the whole show info with notify on, which updates
                            // both the grid's show tags and, through event 50003, the three slots.
                            loadShowInfo(true);
                        } else {
                            // A failed state shows the server message; a null response is ignored
                            // with no feedback.
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the shown badges and the full badge list in one call. With isNotifyDataChange false,
     * as from initView, the cache is updated but no event is posted, so the slots keep what
     * refreshBadgeViews drew from the earlier cached data.
     */
    private void loadShowInfo(boolean isNotifyDataChange) {
        if (null != mViewModel) {
            mViewModel.showInfo(new ResultCallback<ShowBadgeInfoVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // Calls showSuccess as soon as the request starts rather than when the result
                    // arrives.
                    showSuccess();
                }

                @Override
                public void onResult(ShowBadgeInfoVo data) {
                    if (null != data && data.isStateOK()) {
                        if (null != data.getData()) {
                            // The cached user-center data is overwritten before the event is
                            // posted, because refreshBadgeViews reads the slots from this cache.
                            UserManager.getInstance().getUserCenterData().setShow_info(data.getData().getShow_info());

                            if (isNotifyDataChange) {
                                // 50003：展示徽章信息已变更
                                EventBus.getDefault().post(new EventMessage<>(50003));
                            }

                            // A null or empty list leaves the grid showing its previous items
                            // instead of clearing it.
                            if (null != data.getData().getList() && data.getData().getList().size() > 0) {
                                badgeList.clear();
                                badgeList.addAll(data.getData().getList());
                                // The "change" payload reaches the three-argument onBindViewHolder
                                // below, which re-applies the show tag for each position in the
                                // range.
                                badgeAdapter.notifyItemRangeChanged(0, badgeList.size(), "change");
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Grid adapter over the fragment's badgeList. Each item shows the picture, the name, and a tag
     * when the badge is shown, and a tap toggles that badge through setBadgeShow.
     */
    private class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {

        private List<BadgeVo> badges;

        public BadgeAdapter(List<BadgeVo> badges) {
            this.badges = badges;
        }

        @NonNull
        @Override
        public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BadgeViewHolder(LayoutInflater.from(_mActivity).inflate(R.layout.layout_item_set_show_badge_badge, parent, false));
        }


        @Override
        public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
            final BadgeVo badge = badges.get(position);
            ImageLoader2.loadImage(_mActivity, badge.getPic(), holder.ivBadge);
            holder.tvBadgeName.setText(badge.getName());
            // An is_show value of 1 means shown; any other value hides the tag.
            if (badge.getIs_show() == 1) {
                holder.tvShowTag.setVisibility(View.VISIBLE);
            } else {
                holder.tvShowTag.setVisibility(View.GONE);
            }

            // The listener captures this position's BadgeVo, so it is replaced on every rebind and
            // toggles the badge the row is currently showing.
            holder.container.setOnClickListener(v -> {
                toggleBadgeShow(badge, v);
            });

        }

        @Override
        public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position, @NonNull List<Object> payloads) {
            // RecyclerView's default three-argument bind delegates to the two-argument one, so the
            // row is fully rebound before the payload check runs.
            super.onBindViewHolder(holder, position, payloads);
            if (null != payloads && payloads.size() > 0) {
                // Only the first payload is checked, and only the string "change" from
                // loadShowInfo is handled.
                if ("change".equals(payloads.get(0))) {
                    BadgeVo vo = badges.get(position);
                    if (vo.getIs_show() == 1) {
                        holder.tvShowTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvShowTag.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Both branches send the same badge id and differ only in the boolean. The grid does not
         * change here; it updates only after the request succeeds and loadShowInfo returns.
         */
        private void toggleBadgeShow(BadgeVo badge, View view) {
            if (badge.getIs_show() == 1) {
                setBadgeShow(badge.getId(), false);
            } else {
                setBadgeShow(badge.getId(), true);
            }
        }

        @Override
        public int getItemCount() {
            return badges.size();
        }

        class BadgeViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout container;
            private ImageView ivBadge;
            private TextView tvBadgeName;
            private TextView tvShowTag;

            public BadgeViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                ivBadge = itemView.findViewById(R.id.iv_badge_icon);
                tvBadgeName = itemView.findViewById(R.id.tv_badge_name);
                tvShowTag = itemView.findViewById(R.id.tv_show_tag);
            }
        }
    }


    /**
     * Redraws the three slots from the cached show list. Filled slots get the badge picture, a
     * white name and a visible remove icon; empty slots get the add icon, the add label in #94AFDC
     * and a hidden remove icon. Nothing happens when no user-center data is cached.
     */
    public void refreshBadgeViews() {
        NewUserCenterVo.DataBean dataBean = UserManager.getInstance().getUserCenterData();
        if (null == dataBean) {
            return;
        }
        if (null == dataBean.getShow_info() || dataBean.getShow_info().size() <= 0) {
            ivBadge1.setImageResource(R.mipmap.ic_community_user_badge_add);
            ivBadge2.setImageResource(R.mipmap.ic_community_user_badge_add);
            ivBadge3.setImageResource(R.mipmap.ic_community_user_badge_add);

            tvBadgeName1.setText("添加徽章");
            tvBadgeName2.setText("添加徽章");
            tvBadgeName3.setText("添加徽章");

            tvBadgeName1.setTextColor(Color.parseColor("#94AFDC"));
            tvBadgeName2.setTextColor(Color.parseColor("#94AFDC"));
            tvBadgeName3.setTextColor(Color.parseColor("#94AFDC"));

            ivBadgeRemove1.setVisibility(View.GONE);
            ivBadgeRemove2.setVisibility(View.GONE);
            ivBadgeRemove3.setVisibility(View.GONE);
        } else {
            // Exactly one shown badge fills slot 1 only. The null check on the entry is only in
            // this branch; if that single entry is null, no branch matches and the slots keep
            // their previous content.
            if (dataBean.getShow_info().size() == 1 && null != dataBean.getShow_info().get(0)) {
                ImageLoader2.loadImage(_mActivity, dataBean.getShow_info().get(0).getPic(), ivBadge1);
                tvBadgeName1.setText(dataBean.getShow_info().get(0).getName());

                ivBadgeRemove1.setVisibility(View.VISIBLE);

                tvBadgeName1.setTextColor(Color.parseColor("#FFFFFF"));

                ivBadge2.setImageResource(R.mipmap.ic_community_user_badge_add);
                tvBadgeName2.setText("添加徽章");

                tvBadgeName2.setTextColor(Color.parseColor("#94AFDC"));
                ivBadgeRemove2.setVisibility(View.GONE);

                ivBadge3.setImageResource(R.mipmap.ic_community_user_badge_add);
                tvBadgeName3.setText("添加徽章");

                tvBadgeName3.setTextColor(Color.parseColor("#94AFDC"));
                ivBadgeRemove3.setVisibility(View.GONE);
            } else if (dataBean.getShow_info().size() == 2) {
                ImageLoader2.loadImage(_mActivity, dataBean.getShow_info().get(0).getPic(), ivBadge1);
                ImageLoader2.loadImage(_mActivity, dataBean.getShow_info().get(1).getPic(), ivBadge2);
                tvBadgeName1.setText(dataBean.getShow_info().get(0).getName());
                tvBadgeName2.setText(dataBean.getShow_info().get(1).getName());

                tvBadgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                tvBadgeName2.setTextColor(Color.parseColor("#FFFFFF"));

                ivBadgeRemove1.setVisibility(View.VISIBLE);
                ivBadgeRemove2.setVisibility(View.VISIBLE);

                ivBadge3.setImageResource(R.mipmap.ic_community_user_badge_add);
                tvBadgeName3.setText("添加徽章");

                tvBadgeName3.setTextColor(Color.parseColor("#94AFDC"));
                ivBadgeRemove3.setVisibility(View.GONE);
            } else if (dataBean.getShow_info().size() >= 3) {
                ImageLoader2.loadImage(_mActivity, dataBean.getShow_info().get(0).getPic(), ivBadge1);
                ImageLoader2.loadImage(_mActivity, dataBean.getShow_info().get(1).getPic(), ivBadge2);
                ImageLoader2.loadImage(_mActivity, dataBean.getShow_info().get(2).getPic(), ivBadge3);

                tvBadgeName1.setText(dataBean.getShow_info().get(0).getName());
                tvBadgeName2.setText(dataBean.getShow_info().get(1).getName());
                tvBadgeName3.setText(dataBean.getShow_info().get(2).getName());

                tvBadgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                tvBadgeName2.setTextColor(Color.parseColor("#FFFFFF"));
                tvBadgeName3.setTextColor(Color.parseColor("#FFFFFF"));

                ivBadgeRemove1.setVisibility(View.VISIBLE);
                ivBadgeRemove2.setVisibility(View.VISIBLE);
                ivBadgeRemove3.setVisibility(View.VISIBLE);

            }
        }
    }


    @Override
    public void onEvent(final EventMessage event) {
        super.onEvent(event);
        // Only code 50003, posted by loadShowInfo(true), is handled here; other codes get only
        // what super.onEvent does.
        switch (event.getCode()) {
            case 50003:
                refreshBadgeViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The order matters. initViews binds the slot views that refreshBadgeViews writes to, and
        // the cached data is drawn first so the slots are filled while the request runs.
        // loadShowInfo(false) then fills the grid without posting an event.
        showSuccess();
        initViews();
        refreshBadgeViews();
        loadShowInfo(false);
    }

    private void onBackClick(View view) {
        pop();
    }
}
