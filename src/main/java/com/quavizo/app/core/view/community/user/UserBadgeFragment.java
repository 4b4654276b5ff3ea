/*
 * Builds a user's badge page: a header with avatar, nickname, worn badge and up to three showcased
 * badges, plus a row of badge-category tabs linked to a pager with one BadgeListFragment per
 * category. initView reads the uid argument and sets isSelf, then calls initViews, refreshUserInfo
 * and requestBadgeInfo in that order. The header is drawn only from UserManager's cached
 * user-center data and is redrawn on two event codes. The tab row and the pager share selection
 * state through the selecet flag on each category object: the pager's scroll callback writes the
 * flags and the tab adapter reads them.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.community.MyBadgeInfoVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.ImageLoader2;

import app.eventbus.EventMessage;
import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

/**
 * The CommunityViewModel type parameter supplies mViewModel, which requestBadgeInfo uses to load
 * the badge categories.
 */
public class UserBadgeFragment extends BaseFragment<CommunityViewModel> {

    private ShapeableImageView avatarView;
    private ImageView wearIcon;
    private TextView nicknameView;
    private TextView wearNameView;
    private ConstraintLayout wearContainer;
    private LinearLayout showContainer;
    private TextView countView;
    private ImageView badgeIcon1;
    private ImageView badgeIcon2;
    private ImageView badgeIcon3;
    private TextView badgeName1;
    private TextView badgeName2;
    private TextView badgeName3;
    private TextView editView;

    /**
     * Read from the "uid" argument in initView and stays 0 when no arguments were set.
     */
    private int uid;
    /**
     * Set in initView before initViews runs, and read afterwards to choose the edit icon, gate the
     * edit taps, fill the add-badge placeholders and build the list pages.
     */
    public boolean isSelf = false;
    private RecyclerView tabRecycler;
    private ViewPager badgePager;

    /**
     * Must run after the base initView, because findView looks the widgets up in the inflated
     * layout. It also decides which edit icon to show, so isSelf must already be set.
     */
    private void initViews() {
        avatarView = (ShapeableImageView) findView(R.id.iv_avatar);
        nicknameView = (TextView) findView(R.id.tv_nickname);
        wearContainer = (ConstraintLayout) findView(R.id.cs_wear_container);
        wearIcon = (ImageView) findView(R.id.iv_wear_icon);
        wearNameView = (TextView) findView(R.id.tv_wear_name);
        showContainer = (LinearLayout) findView(R.id.ll_show_container);
        badgeIcon1 = (ImageView) findView(R.id.iv_badge1);
        badgeName1 = (TextView) findView(R.id.tv_badge1_name);
        badgeIcon2 = (ImageView) findView(R.id.iv_badge2);
        badgeName2 = (TextView) findView(R.id.tv_badge2_name);
        badgeIcon3 = (ImageView) findView(R.id.iv_badge3);
        badgeName3 = (TextView) findView(R.id.tv_badge3_name);
        countView = (TextView) findView(R.id.tv_count);
        editView = (TextView) findView(R.id.tv_edit);
        tabRecycler = (RecyclerView) findView(R.id.rv_tab_container);
        badgePager = (ViewPager) findView(R.id.vp_badge_pager);

        // The category tabs scroll sideways as one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(linearLayoutManager);

        // Only the owner sees the edit drawable. For other users it is cleared, and both click
        // handlers below ignore taps.
        if (isSelf) {
            Drawable drawable = _mActivity.getResources().getDrawable(R.mipmap.ic_user_badge_title_edit);
            editView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            editView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        findView(R.id.iv_back).setOnClickListener(this::onBackClick);
        editView.setOnClickListener(this::onEditClick);
        showContainer.setOnClickListener(this::onShowBadgeClick);
    }


    /**
     * Returns a rounded, filled background for the worn-badge label. Its colour comes from the
     * server value, with a fixed fallback.
     */
    private GradientDrawable createColorBackground(String color) {
        GradientDrawable background = new GradientDrawable();
        // The radius scales with screen density, so the corners look the same across densities.
        background.setCornerRadius(density * 90.0F);
        try {
            background.setColor(Color.parseColor(color));
        } catch (Exception e) {
            background.setColor(Color.parseColor("#4E87D6"));
        }
        return background;
    }

    /**
     * Loads the categories for uid, then hands a non-empty list to setupBadgeTabs and shows the
     * total count. With no view model, nothing is requested.
     */
    private void requestBadgeInfo() {
        if (mViewModel != null) {
            mViewModel.getTagPosts(uid, new ResultCallback<MyBadgeInfoVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    dismissLoading();
                }

                @Override
                public void onSuccess(MyBadgeInfoVo data) {
                    // All three checks are needed before reading the payload. A failed state or a
                    // missing data object leaves the tabs and the count untouched.
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        // An empty category list skips tab setup, because setupBadgeTabs reads
                        // element 0. The count below is still shown.
                        if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                            setupBadgeTabs(data.getData().getList());
                        }
                        countView.setText(String.valueOf(data.getData().getCount()));
                    }
                }
            });
        }
    }

    private void onBackClick(View v) {
        pop();
    }

    /**
     * This handler and the one below open the same screen, and only for the page owner.
     */
    private void onEditClick(View v) {
        if (isSelf) {
            startFragment(SetShowBadgeFragment.newInstance());
        }
    }

    private void onShowBadgeClick(View v) {
        if (isSelf) {
            startFragment(SetShowBadgeFragment.newInstance());
        }
    }

    @Override
    protected String getTitle() {
        return "我的徽章页";
    }

    @Override
    public int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_user_badge;
    }

    @Override
    protected boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public Object getRightView() {
        return null;
    }

    /**
     * Stores uid in the arguments Bundle so that initView can read it back when the fragment is
     * recreated.
     */
    public static UserBadgeFragment newInstance(int uid) {
        UserBadgeFragment fragment = new UserBadgeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the tab row and the pager to the same category list. The caller guarantees the list is
     * non-empty.
     */
    private void setupBadgeTabs(List<MyBadgeInfoVo.BadgeClassificationVo> badgeClassifications) {
        // Marks the first category so that its tab shows the indicator before any scroll callback
        // has run.
        badgeClassifications.get(0).setSelecet(true);
        tabRecycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BadgeViewHolder(LayoutInflater.from(_mActivity).inflate(R.layout.item_community_user_badge_tab, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The indicator is shown or hidden only from the category's selecet flag. The tab
                // views hold no selection state of their own.
                MyBadgeInfoVo.BadgeClassificationVo badgeClassification = badgeClassifications.get(position);
                BadgeViewHolder badgeViewHolder = (BadgeViewHolder) holder;
                badgeViewHolder.nameView.setText(badgeClassification.getName());
                if (badgeClassification.isSelecet()) {
                    badgeViewHolder.indicatorView.setVisibility(View.VISIBLE);
                } else {
                    badgeViewHolder.indicatorView.setVisibility(View.INVISIBLE);
                }
                // The lambda captures the position at bind time. That is sound here because the
                // list is never reordered after setup.
                badgeViewHolder.contentLayout.setOnClickListener(v -> selectTab(badgeClassifications, position, v));
            }

            @Override
            public int getItemCount() {
                return badgeClassifications.size();
            }

            // Clears every flag and moves the pager. The pager's scroll callback then marks the
            // category at the new page and rebinds the tabs. For example, tapping tab 2 clears all
            // flags, and when the pager scrolls, flag 2 is set and the indicator moves.
            private void selectTab(List<MyBadgeInfoVo.BadgeClassificationVo> badgeClassifications, int position, View v) {
                for (int i = 0; i < badgeClassifications.size(); i++) {
                    badgeClassifications.get(i).setSelecet(false);
                }

                badgePager.setCurrentItem(position);
            }

            // Each tab item is resized in its constructor, so every tab gets the same width no
            // matter how long its label is.
            class BadgeViewHolder extends RecyclerView.ViewHolder {
                private LinearLayout contentLayout;
                private TextView nameView;
                private View indicatorView;

                public BadgeViewHolder(@NonNull View itemView) {
                    super(itemView);
                    contentLayout = itemView.findViewById(R.id.ll_content);
                    nameView = itemView.findViewById(R.id.tv_name);
                    indicatorView = itemView.findViewById(R.id.v_indicator);
                    // three tabs share the screen width minus 30dp
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // For example, a 1080 px screen at density 3 loses 90 px for the 30 dp margin,
                    // so each tab is (1080 − 90) / 3 = 330 px wide.
                    linearLayoutParams.width = (DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 30)) / 3;
                    contentLayout.setLayoutParams(linearLayoutParams);
                }
            }
        });


        // The pages are created up front, one per category and in the same order, so tab position
        // i and page position i always refer to the same category. Each page also receives isSelf.
        List<BadgeListFragment> fragments = new java.util.ArrayList<>();
        for (int i = 0; i < badgeClassifications.size(); i++) {
            fragments.add(BadgeListFragment.newInstance(badgeClassifications.get(i), isSelf));
        }
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        badgePager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Selection is synced from onPageScrolled, which fires repeatedly while the pager moves.
        // The position it reports is the page that currently occupies the left edge.
        badgePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Clearing all flags and then setting one keeps exactly one category selected,
                // whatever the previous state was.
                for (int i = 0; i < badgeClassifications.size(); i++) {
                    badgeClassifications.get(i).setSelecet(false);
                }
                badgeClassifications.get(position).setSelecet(true);
                // A full rebind is needed because the old tab and the new tab both change their
                // indicator.
                tabRecycler.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts on the first category, which matches the flag set at the top of this method.
        badgePager.setCurrentItem(0);
        // Asks UserManager to refresh the cached user-center data that refreshUserInfo reads. The
        // header itself is redrawn when the event arrives.
        UserManager.getInstance().refreshUserCenterInfo();
    }


    /**
     * Draws the header from cached data only, with no network call. When the cache is null, the
     * header stays as laid out.
     */
    private void refreshUserInfo() {
        NewUserCenterVo.DataBean userInfo = UserManager.getInstance().getUserCenterData();
        if (userInfo != null) {
            ImageLoader2.loadAvatar(_mActivity, userInfo.getIcon(), avatarView);
            nicknameView.setText(userInfo.getNickname());

            // With no worn badge, the whole wear area is removed rather than left empty.
            if (userInfo.getWear_info() != null) {
                wearContainer.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(_mActivity, userInfo.getWear_info().getPic(), wearIcon);
                wearNameView.setText(userInfo.getWear_info().getName());
                // The label is tinted with the badge's level colour, or with the fallback colour
                // when that value cannot be parsed.
                wearNameView.setBackground(createColorBackground(userInfo.getWear_info().getLevel_color()));
            } else {
                wearContainer.setVisibility(View.GONE);
            }

            // Both areas are first made visible. Only the branch for another user with nothing on
            // show hides them again.
            showContainer.setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);

            // The slots are filled from the showcased badges, up to three. For the owner, any
            // unused slot shows the add-badge icon in a muted colour. For other users, unused
            // slots are made invisible so the layout keeps its spacing.
            if (userInfo.getShow_info() != null && userInfo.getShow_info().size() > 0) {
                // A single entry that is null matches none of the branches below, so the slots
                // keep whatever they showed before.
                if (userInfo.getShow_info().size() == 1 && userInfo.getShow_info().get(0) != null) {
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeIcon1);
                    badgeName1.setText(userInfo.getShow_info().get(0).getName());
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    if (isSelf) {
                        badgeIcon2.setImageResource(R.mipmap.ic_community_user_badge_add);
                        badgeName2.setText("添加徽章");
                        badgeName2.setTextColor(Color.parseColor("#94AFDC"));

                        badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                        badgeName3.setText("添加徽章");
                        badgeName3.setTextColor(Color.parseColor("#94AFDC"));
                    } else {
                        // INVISIBLE rather than GONE keeps the filled first slot in the same
                        // place.
                        badgeIcon2.setVisibility(View.INVISIBLE);
                        badgeName2.setVisibility(View.INVISIBLE);
                        badgeIcon3.setVisibility(View.INVISIBLE);
                        badgeName3.setVisibility(View.INVISIBLE);
                    }
                } else if (userInfo.getShow_info().size() == 2) {
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeIcon1);
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(1).getPic(), badgeIcon2);
                    badgeName1.setText(userInfo.getShow_info().get(0).getName());
                    badgeName2.setText(userInfo.getShow_info().get(1).getName());
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName2.setTextColor(Color.parseColor("#FFFFFF"));

                    if (isSelf) {
                        badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                        badgeName3.setText("添加徽章");
                        badgeName3.setTextColor(Color.parseColor("#94AFDC"));
                    } else {
                        badgeIcon3.setVisibility(View.INVISIBLE);
                        badgeName3.setVisibility(View.INVISIBLE);
                    }
                } else if (userInfo.getShow_info().size() >= 3) {
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeIcon1);
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(1).getPic(), badgeIcon2);
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(2).getPic(), badgeIcon3);
                    badgeName1.setText(userInfo.getShow_info().get(0).getName());
                    badgeName2.setText(userInfo.getShow_info().get(1).getName());
                    badgeName3.setText(userInfo.getShow_info().get(2).getName());

                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName2.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName3.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                // The owner with nothing on show gets three add-badge placeholders, which act as a
                // prompt to choose badges.
                if (isSelf) {
                    badgeIcon1.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeIcon2.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeName1.setText("添加徽章");
                    badgeName2.setText("添加徽章");
                    badgeName3.setText("添加徽章");
                    badgeName1.setTextColor(Color.parseColor("#94AFDC"));
                    badgeName2.setTextColor(Color.parseColor("#94AFDC"));
                    badgeName3.setTextColor(Color.parseColor("#94AFDC"));
                } else {
                    // For another user with nothing on show, the showcase and the edit control are
                    // removed entirely.
                    showContainer.setVisibility(View.GONE);
                    editView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Codes 50003 and 50004 both redraw the header from the cache. Every other code is handled
     * only by the base class.
     */
    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        if (eventMessage.getCode() == 50003) {
            refreshUserInfo();
        } else if (eventMessage.getCode() == 50004) {
            refreshUserInfo();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments, uid stays 0 and isSelf stays false.
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
            // This is decided before initViews, which reads isSelf to set up the edit icon.
            isSelf = UserManager.getInstance().isCurrentUser(uid);
        }

        super.initView(savedInstanceState);

        // The loading indicator is hidden again when the badge callback's onAfter runs.
        dismissLoading();

        initViews();

        // The header is filled straight away from the cache, before the badge request returns.
        refreshUserInfo();

        // The tabs and pages appear only once this asynchronous response arrives.
        requestBadgeInfo();
    }
}
