/*
 * Shows the detail screen for one badge series: a horizontal strip of its levels and, above it,
 * the selected entry's picture, name, level, texts and a wear button. initData reads the id and
 * type, builds the views, then loadBadges fetches the entries into `badges`, the list the adapter
 * holds by reference, while badgeData keeps the response list itself. Both lists hold the same
 * entry objects, so selection set by a strip tap is seen by showBadge and onWearClick. The wear
 * button calls wearBadge, and a successful call reloads through loadBadges(true), which also
 * copies the selected entry into the cached user-center data and posts event 50004.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.BadgeDetailInfoVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import image.load.ImageLoader;

import app.eventbus.EventMessage;
import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class BadgeDetailFragment extends BaseFragment<CommunityViewModel> {

    /**
     * Filled from the "id" and "badge_type" arguments in initData and sent with every detail and
     * wear request.
     */
    private int badgeId;
    private String badgeType;

    private ImageView badgeImage;
    private TextView nameView;
    private TextView levelView;
    private TextView descView;
    private TextView detailsView;
    private TextView wearButton;

    private RecyclerView badgeList;
    private BadgeAdapter badgeAdapter;
    /**
     * Passed by reference to BadgeAdapter, so it is only cleared and refilled in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<BadgeDetailInfoVo.DataBean> badges = new ArrayList<>();

    /**
     * Null until the first successful load, so showBadge and onWearClick do nothing before then.
     */
    private List<BadgeDetailInfoVo.DataBean> badgeData;


    /**
     * 获取徽章详情数据
     */
    private void loadBadges(final boolean changeBadge) {
        // Without a view model no request is made and the screen keeps its current contents.
        if (viewModel == null) {
            return;
        }
        ((CommunityViewModel) viewModel).getPostList(badgeId, badgeType, new OnBaseCallback<BadgeDetailInfoVo>() {
            @Override
            public void onSuccess(BadgeDetailInfoVo vo) {
                if (vo != null) {
                    // Only a successful, non-empty response changes anything; otherwise the
                    // previously shown list and header stay as they were.
                    if (vo.isStateOK() && vo.getData() != null && vo.getData().size() > 0) {
                        badgeData = vo.getData();

                        int oldCount = badges.size();
                        badges.clear();
                        badges.addAll(vo.getData());

                        // The loop does not break, so index ends at the last entry whose select is
                        // 1. For selects [0, 1, 0, 1] index is 3; with none selected it stays 0.
                        int index = 0;
                        for (int i = 0; i < badgeData.size(); i++) {
                            if (badgeData.get(i).getSelect() == 1) {
                                index = i;
                            }
                        }
                        // Index 0 means either no entry was selected or only the first one was;
                        // marking the first entry ensures the strip always shows a mark.
                        if (index == 0) {
                            badgeData.get(0).setSelect(1);
                        }
                        // The header is filled before the adapter is notified, from the same entry
                        // whose select flag is set.
                        showBadge(index);
                        // The "change" payload makes the adapter update only the selection mark,
                        // without reloading every icon.
                        // When the number of badges changes, the whole list is refreshed instead.
                        if (oldCount != badges.size()) {
                            badgeAdapter.notifyDataSetChanged();
                        } else {
                            badgeAdapter.notifyItemRangeChanged(0, badges.size(), "change");
                        }

                        //修改UserCenterVo
                        if (changeBadge) {
                            // If no user-center data is cached, nothing is changed and the event
                            // is not posted.
                            NewUserCenterVo.DataBean userInfo = UserManager.getInstance().getUserCenterData();
                            // After a wear call this is the reloaded selected entry, so its
                            // is_wear reflects the server's new state and decides between clearing
                            // and replacing the wear info.
                            BadgeDetailInfoVo.DataBean dataBean = badgeData.get(index);
                            if (userInfo != null) {
                                if (dataBean.getIs_wear() == 0) {
                                    userInfo.setWear_info(null);
                                } else {
                                    NewUserCenterVo.WearInfo wearInfo = new NewUserCenterVo.WearInfo();
                                    wearInfo.setName(dataBean.getName());
                                    // The small picture goes into pic and the large one into
                                    // pic_show.
                                    wearInfo.setPic(dataBean.getPic_show_lillte());
                                    wearInfo.setPic_show(dataBean.getPic_show());
                                    wearInfo.setLevel_color(dataBean.getLevel_color());
                                    wearInfo.setLevel(dataBean.getLevel());
                                    wearInfo.setDetails(dataBean.getDetails());
                                    wearInfo.setDec(dataBean.getDec());
                                    userInfo.setWear_info(wearInfo);
                                }
                                EventBus.getDefault().post(new EventMessage<>(50004));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run before loadBadges, because the load callback uses badgeAdapter and the header views
     * assigned here.
     */
    private void initViews() {
        badgeImage = (ImageView) findViewById(R.id.badge_image);
        nameView = (TextView) findViewById(R.id.name);
        levelView = (TextView) findViewById(R.id.level);
        descView = (TextView) findViewById(R.id.desc);
        detailsView = (TextView) findViewById(R.id.details);
        wearButton = (TextView) findViewById(R.id.wear_button);

        badgeList = (RecyclerView) findViewById(R.id.badge_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        badgeList.setLayoutManager(layoutManager);
        badgeAdapter = new BadgeAdapter(badges);
        badgeList.setAdapter(badgeAdapter);

        findViewById(R.id.iv_game_back).setOnClickListener(this::onBackClick);
        wearButton.setOnClickListener(this::onWearClick);
    }

    private void onBackClick(View v) {
        pop();
    }

    /**
     * 佩戴/取消佩戴
     */
    private void onWearClick(View v) {
        // Acts on each entry whose select is 1; the strip's click handler leaves exactly one.
        // Entries whose has_get is not 1 send no request, and is_wear chooses between wearing (0)
        // and taking off.
        if (badgeData != null && badgeData.size() > 0) {
            for (int i = 0; i < badgeData.size(); i++) {
                if (badgeData.get(i).getSelect() == 1) {
                    BadgeDetailInfoVo.DataBean dataBean = badgeData.get(i);
                    if (dataBean.getHas_get() == 1) {
                        if (dataBean.getIs_wear() == 0) {
                            wearBadge(badgeId, dataBean.getLevel(), true);
                        } else {
                            wearBadge(badgeId, dataBean.getLevel(), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument keys here are the ones initData reads back.
     */
    public static BadgeDetailFragment newInstance(int badgeId, String type) {
        BadgeDetailFragment fragment = new BadgeDetailFragment();
        final Bundle args = new Bundle();
        args.putInt("id", badgeId);
        args.putString("badge_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_badge_detail;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    protected String getTitle() {
        return "徽章详情页";
    }

    @Override
    public Object getStateView() {
        return null;
    }

    /**
     * 徽章控件显示
     */
    private void showBadge(int position) {
        // Position must be a valid index into badgeData; only a null or empty list is guarded.
        if (badgeData != null && badgeData.size() > 0) {
            BadgeDetailInfoVo.DataBean dataBean = badgeData.get(position);
            ImageLoader.loadImage(_mActivity, dataBean.getPic_show(), badgeImage);
            nameView.setText(dataBean.getName());
            // The level gets an "LV" prefix, for example 3 becomes "LV3".
            levelView.setText("LV" + dataBean.getLevel());
            descView.setText(dataBean.getDec());
            detailsView.setText(dataBean.getDetails());
            // Three button states: obtained and not worn gives the wear label in white; obtained
            // and worn gives the take-off label in grey; not obtained gives the not-obtained label
            // in grey. onWearClick checks the same fields.
            if (dataBean.getHas_get() == 1) {
                if (dataBean.getIs_wear() == 0) {
                    wearButton.setText("佩戴");
                    wearButton.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    wearButton.setText("取消佩戴");
                    wearButton.setTextColor(Color.parseColor("#4A586E"));
                }
            } else {
                wearButton.setText("未获得");
                wearButton.setTextColor(Color.parseColor("#4A586E"));
            }
        }
    }

    /**
     * The same request serves both wearing and taking off; wear only picks the success toast.
     * Success reloads with changeBadge true, a non-OK state shows the server message, and a null
     * response does nothing.
     */
    private void wearBadge(int badgeId, int level, final boolean wear) {
        if (viewModel == null) {
            return;
        }
        ((CommunityViewModel) viewModel).getCategoryPosts(badgeId, level, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo != null) {
                    if (vo.isStateOK()) {
                        if (wear) {
                            ToastUtils.showSuccess("佩戴成功");
                        } else {
                            ToastUtils.showSuccess("取消成功");
                        }
                        loadBadges(true);
                    } else {
                        ToastUtils.showError(vo.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            badgeId = getArguments().getInt("id");
            badgeType = getArguments().getString("badge_type");
        }
        // Arguments are read before the base setup so badgeId and badgeType are set before the
        // first request.
        super.initData(savedInstanceState);
        initViews();
        // False here, so the first load never touches the cached user-center data or posts the
        // event.
        loadBadges(false);
        // Called without waiting for the response; the header and strip fill in when the load
        // callback runs.
        showSuccess();
    }

    // -------------------- 徽章适配器 --------------------
    private class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {

        /**
         * The same list object as the fragment's badges field.
         */
        private List<BadgeDetailInfoVo.DataBean> badges;

        public BadgeAdapter(List<BadgeDetailInfoVo.DataBean> badges) {
            this.badges = badges;
        }

        @NonNull
        @Override
        public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BadgeViewHolder(LayoutInflater.from(_mActivity).inflate(R.layout.item_community_badge, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            // Only a first payload equal to "change" is handled here, and then only the selection
            // mark is set from select.
            if (payloads != null && payloads.size() > 0 && "change".equals(payloads.get(0))) {
                if (badges.get(position).getSelect() == 1) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedMark.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
            BadgeDetailInfoVo.DataBean dataBean = badges.get(position);
            if (dataBean.getSelect() == 1) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.INVISIBLE);
            }
            ImageLoader.loadImage(_mActivity, dataBean.getPic(), holder.icon);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            // The first item gets a 20 dp left margin and every other item 0; the value is always
            // reset because holders are recycled between positions.
            if (position == 0) {
                layoutParams.leftMargin = DensityUtils.dp2px(_mActivity, 20f);
            } else {
                layoutParams.leftMargin = 0;
            }
            holder.container.setLayoutParams(layoutParams);
            // Clears every select flag, marks this position, redraws the marks with the "change"
            // payload and refills the header. The position is the one captured when this holder
            // was last bound.
            holder.container.setOnClickListener((v) -> {
                for (int i = 0; i < badges.size(); i++) {
                    badges.get(i).setSelect(0);
                }
                badges.get(position).setSelect(1);
                notifyItemRangeChanged(0, badges.size(), "change");
                showBadge(position);
            });
        }

        @Override
        public int getItemCount() {
            return badges.size();
        }

        class BadgeViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout container;
            private ImageView icon;
            private View selectedMark;

            public BadgeViewHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.item_container);
                icon = itemView.findViewById(R.id.icon);
                selectedMark = itemView.findViewById(R.id.selected_mark);
            }
        }
    }
}
