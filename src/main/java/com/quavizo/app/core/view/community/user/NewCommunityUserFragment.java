/*
 * Shows a community user's profile page: a header with the avatar, up to three badges, the worn
 * title, IP city, VIP and card icons and counters, above a pager of that user's game and forum
 * lists, plus a like list when the viewer owns the page. onCreateFragment reads the uid argument,
 * decides ownership, binds views, builds the pager and then fires two independent view-model
 * requests. loadCommunityUser writes IP, icons and counts straight from its response, while
 * loadUserCenter stores the profile and then calls refreshUserInfo. Every handler that reads the
 * profile goes through getUserCenterData, which gives null until loadUserCenter has succeeded.
 * Scrolling the app bar fades the toolbar in, and tab taps and pager scrolling keep the tab
 * styling in step.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.community.NewCommunityUserVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.newvip.NewUserVipFragment;
import com.quavizo.app.core.view.user.provincecard.NewProvinceCardFragment;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.ImageLoader2;

import user.UserManager;

import java.util.ArrayList;

import app.util.DensityUtils;
import app.util.ToastUtils;

import ui.dialog.BottomInputDialog;
import app.eventbus.EventMessage;
import listener.AppBarStateListener;
import config.PageConfig;

/**
 * 新版社区 - 用户个人中心主页
 */
public class NewCommunityUserFragment extends BaseFragment<CommunityViewModel> {

    /**
     * Id of the profile being viewed, read from the "uid" argument; it stays zero if no arguments
     * were set, and it feeds the fragment key, both requests, the badge page and every child list.
     */
    private int userId;
    /**
     * True when userId is the signed-in user; it decides whether the like page and tab exist and
     * whether the profile is read from and written to the shared UserManager copy.
     */
    private boolean isOwner = false;

    private AppBarLayout appBar;
    private Toolbar toolbar;

    private ImageView backButton;

    private ShapeableImageView avatarImage;
    private LinearLayout badgeContainer;
    private ImageView badgeImageThird;
    private ImageView badgeImageSecond;
    private ImageView badgeImageFirst;
    private ImageView badgeMoreIcon;

    private TextView nicknameText;
    private TextView ipText;

    private ConstraintLayout wearContainer;
    private ImageView wearIcon;
    private TextView wearNameText;

    private ImageView superUserIcon;
    private ImageView userCardIcon;

    private TextView activeDaysText;
    private TextView trackCountText;
    private TextView likeCountText;

    private LinearLayout gameTabContainer;
    private TextView gameTabText;
    private View gameTabIndicator;
    private LinearLayout forumTabContainer;
    private TextView forumTabText;
    private View forumTabIndicator;
    private LinearLayout likeTabContainer;
    private TextView likeTabText;
    private View likeTabIndicator;

    private ViewPager contentViewPager;

    /**
     * Profile from the last successful loadUserCenter; it is stored for every user but is read
     * through getUserCenterData only when the viewer is not the owner.
     */
    private NewUserCenterVo.DataBean userCenterData;

    /**
     * Single read path for the profile: for the owner it returns the UserManager copy, so a redraw
     * on the 50003/50004 events picks up whatever that copy now holds; otherwise it returns the
     * field. It is null until a load succeeds, and every caller checks for that.
     */
    private NewUserCenterVo.DataBean getUserCenterData() {
        return isOwner ? UserManager.getInstance().getUserCenterData() : userCenterData;
    }

    /**
     * 动态调整backButton的topMargin，使其在状态栏下方
     */
    private void adjustTopMargin() {
        // Called through backButton.post in initViews, after the button is attached; the cast
        // holds only while the button's parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(_mActivity);
        backButton.setLayoutParams(layoutParams);
    }

    /**
     * 查看大头像
     */
    private void previewAvatar(View view) {
        // Nothing opens unless the user is signed in, a profile has loaded and its icon URL is
        // non-empty.
        if (UserManager.getInstance().isLoggedIn()) {
            NewUserCenterVo.DataBean userInfo = getUserCenterData();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getIcon())) {
                // The preview takes a list, so the avatar goes in as a one-item list opened at
                // index 0, with the same icon URL set into two fields of the entry.
                ArrayList<Image> images = new ArrayList<>();
                Image image = new Image();
                image.g(1);
                image.f(userInfo.getIcon());
                image.e(userInfo.getIcon());
                images.add(image);
                PreviewActivity.C(_mActivity, images, true, 0, true, true, false);
            }
        }
    }

    /**
     * 打开VIP页面
     */
    private void openVip(View view) {
        // Bound to superUserIcon, which loadCommunityUser makes visible only when the response
        // marks a super user.
        startFragment(new NewUserVipFragment());
    }

    /**
     * 关闭弹窗
     */
    private static void dismissDialog(BottomInputDialog dialog, View v) {
        // Static so it holds no fragment reference; the isShowing check means a repeated tap does
        // nothing once the dialog is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Create the page through this factory so the "uid" argument exists when onCreateFragment
     * reads it; without it userId stays zero.
     */
    public static NewCommunityUserFragment newInstance(int uid) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        NewCommunityUserFragment fragment = new NewCommunityUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayoutTag() {
        return PageConfig.COMMUNITY_USER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_community_user;
    }

    @Override
    protected String getFragmentKey() {
        // Returns the viewed user's id as text, so pages for different users give different keys.
        return String.valueOf(userId);
    }

    @Override
    public int getToolbarId() {
        return 2131297605;
    }

    @Override
    protected String getTitle() {
        // The same title text is returned whether or not isOwner is true.
        return "我的主页";
    }

    @Override
    protected void onResumeFragment() {
        super.onResumeFragment();
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Both event codes lead to the same redraw from the stored profile; no request is made, so
        // a non-owner's page shows the field it already held.
        if (eventMessage.getCode() == 50003) {
            refreshUserInfo();
        } else if (eventMessage.getCode() == 50004) {
            refreshUserInfo();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only this request and result pair closes the page; any other result is left to the base
        // class alone.
        if (requestCode == 34951 && resultCode == 34952) {
            pop();
        }
    }

    @Override
    public void onCreateFragment(Bundle savedInstanceState) {
        // The arguments are read before super.onCreateFragment, so userId and isOwner are already
        // set by the time the base class runs.
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
            isOwner = UserManager.getInstance().isCurrentUser(userId);
        }
        super.onCreateFragment(savedInstanceState);

        // initViews binds the views that initViewPager and both loaders write to, so it must come
        // before them.
        initViews();
        initViewPager();

        // The page is shown before the requests start; the two loads are independent and may
        // finish in either order, since each writes different views.
        showSuccess();
        loadCommunityUser();
        loadUserCenter();
    }

    private void initViews() {
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        backButton = (ImageView) findViewById(R.id.back_button);
        avatarImage = (ShapeableImageView) findViewById(R.id.avatar_image);
        badgeContainer = (LinearLayout) findViewById(R.id.badge_container);
        badgeImageThird = (ImageView) findViewById(R.id.badge_image_third);
        badgeImageSecond = (ImageView) findViewById(R.id.badge_image_second);
        badgeImageFirst = (ImageView) findViewById(R.id.badge_image_first);
        badgeMoreIcon = (ImageView) findViewById(R.id.badge_more_icon);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        ipText = (TextView) findViewById(R.id.ip_text);
        wearContainer = (ConstraintLayout) findViewById(R.id.wear_container);
        wearIcon = (ImageView) findViewById(R.id.wear_icon);
        wearNameText = (TextView) findViewById(R.id.wear_name_text);
        superUserIcon = (ImageView) findViewById(R.id.super_user_icon);
        userCardIcon = (ImageView) findViewById(R.id.user_card_icon);
        activeDaysText = (TextView) findViewById(R.id.active_days_text);
        trackCountText = (TextView) findViewById(R.id.track_count_text);
        likeCountText = (TextView) findViewById(R.id.like_count_text);
        gameTabContainer = (LinearLayout) findViewById(R.id.game_tab_container);
        gameTabText = (TextView) findViewById(R.id.game_tab_text);
        gameTabIndicator = findViewById(R.id.game_tab_indicator);
        forumTabContainer = (LinearLayout) findViewById(R.id.forum_tab_container);
        forumTabText = (TextView) findViewById(R.id.forum_tab_text);
        forumTabIndicator = findViewById(R.id.forum_tab_indicator);
        likeTabContainer = (LinearLayout) findViewById(R.id.like_tab_container);
        likeTabText = (TextView) findViewById(R.id.like_tab_text);
        likeTabIndicator = findViewById(R.id.like_tab_indicator);
        contentViewPager = (ViewPager) findViewById(R.id.content_view_pager);

        //滚动时标题栏渐变显示
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Full opacity is reached at half the scroll range. Example: a range of 400 gives
                // 200; an offset of -50 gives round(50 / 200 * 255) = 64, and any offset of 200 or
                // more gives 255.
                float totalScrollRange = appBarLayout.getTotalScrollRange() / 2;
                float distanceY = Math.abs(verticalOffset);
                int alpha;
                if (distanceY >= totalScrollRange) {
                    alpha = 255;
                } else {
                    alpha = Math.round((distanceY / totalScrollRange) * 255);
                }
                try {
                    // Builds an #AARRGGBB string for white at that opacity; values under 16 are
                    // padded to two digits, so 10 becomes "0A" and 64 becomes "40".
                    String alphaHex = Integer.toHexString(alpha).toUpperCase();
                    if (alphaHex.length() == 1) {
                        alphaHex = "0" + alphaHex;
                    }
                    String color = "#" + alphaHex + "FFFFFF";
                    toolbar.setBackgroundColor(Color.parseColor(color));

                    // The toolbar is made visible and the status bar tint switched only at full
                    // opacity; at any lower alpha the toolbar is set GONE.
                    if (alpha == 255) {
                        toolbar.setVisibility(View.VISIBLE);
                        setStatusBarTint(true);
                    } else {
                        toolbar.setVisibility(View.GONE);
                        setStatusBarTint(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keeps the base listener's own handling of the offset after the color work.
                super.onOffsetChanged(appBarLayout, verticalOffset);
            }
        });

        //勋章布局
        badgeContainer.setOnClickListener(v -> {
            // The badge page opens only once a profile has loaded; see openBadges.
            openBadges(v);
        });

        //佩戴布局
        wearContainer.setOnClickListener(v -> {
            onWearClick(v);
        });

        //游戏Tab点击事件设置
        gameTabContainer.setOnClickListener(v -> {
            selectGameTab(v);
        });

        //论坛Tab点击事件设置
        forumTabContainer.setOnClickListener(v -> {
            selectForumTab(v);
        });

        //点赞Tab点击事件设置
        likeTabContainer.setOnClickListener(v -> {
            selectLikeTab(v);
        });

        //顶部返回按钮的点击事件设置
        backButton.setOnClickListener(v -> {
            onBackClick(v);
        });

        //closeButton的点击事件
        View closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });

        // Posted so the margin change runs after the button is attached and its layout params
        // exist.
        backButton.post(() -> {
            adjustTopMargin();
        });

        // previewAvatar checks the login and the profile itself, so a tap before loadUserCenter
        // succeeds does nothing.
        avatarImage.setOnClickListener(v -> {
            previewAvatar(v);
        });

        superUserIcon.setOnClickListener(v -> {
            openVip(v);
        });

        userCardIcon.setOnClickListener(v -> {
            openProvinceCard(v);
        });

    }

    private GradientDrawable createLevelBackground(String colorStr) {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable clamps the radius to half the shorter side, so 90dp scaled by density
        // gives fully rounded ends on any label up to 180dp tall.
        drawable.setCornerRadius(90 * density);
        try {
            // parseColor throws on a null or malformed color string; the label then falls back to
            // the fixed blue instead.
            int color = android.graphics.Color.parseColor(colorStr);
            drawable.setColor(color);
        } catch (Exception e) {
            drawable.setColor(android.graphics.Color.parseColor("#4E87D6"));
        }
        return drawable;
    }

    private void initViewPager() {
        // Page order fixes the tab indices: 0 is games, 1 is forum and 2 is likes, matching the
        // setCurrentItem values in the select methods and the cases in updateTabStyle.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CommunityUserGameListFragment.newInstance(userId));
        fragments.add(CommunityUserForumListFragment.newInstance(userId));
        if (isOwner) {
            fragments.add(CommunityUserLikeListFragment.newInstance(userId));
        }

        // Hiding the like tab for non-owners keeps the tab row in step with a pager that has only
        // two pages.
        likeTabContainer.setVisibility(isOwner ? View.VISIBLE : View.GONE);

        // The adapter hands back the fragment instances built above rather than creating new ones
        // in getItem.
        contentViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        // setOnPageChangeListener replaces any earlier listener instead of adding another one.
        contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The styling follows the position reported while scrolling, which is the leftmost
                // visible page, so it also changes during a drag and not only when a page settles.
                NewCommunityUserFragment.this.updateTabStyle(i);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The limit equals the page count, so all two or three child pages stay alive when
        // switching tabs.
        contentViewPager.setOffscreenPageLimit(fragments.size());
        contentViewPager.setCurrentItem(0);
    }

    private void openBadges(View view) {
        NewUserCenterVo.DataBean userInfo = getUserCenterData();
        // A loaded profile is required, even though only userId is passed on to the badge page.
        if (userInfo != null) {
            start(UserBadgeFragment.newInstance(userId));
        }
    }

    /**
     * 点击切换至游戏页面
     */
    private void selectGameTab(View view) {
        // Tab taps only move the pager; the styling change comes from the page listener set in
        // initViewPager.
        contentViewPager.setCurrentItem(0);
    }

    /**
     * 点击切换至论坛页面
     */
    private void selectForumTab(View view) {
        contentViewPager.setCurrentItem(1);
    }

    /**
     * 点击切换至点赞页面（仅本人可见）
     */
    private void selectLikeTab(View view) {
        // Index 2 exists only for the owner, and the like tab that calls this is hidden for other
        // users.
        contentViewPager.setCurrentItem(2);
    }

    private void updateTabStyle(int position) {
        // The selected tab gets 16sp bold dark text and its indicator; the other two get 14sp
        // normal grey text and their indicators are set GONE. A position outside 0 to 2 changes
        // nothing.
        switch (position) {
            case 0:
                gameTabText.setTextSize(16);
                gameTabText.setTextColor(android.graphics.Color.parseColor("#333333"));
                gameTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));

                forumTabText.setTextSize(14);
                forumTabText.setTextColor(android.graphics.Color.parseColor("#666666"));
                forumTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

                likeTabText.setTextSize(14);
                likeTabText.setTextColor(android.graphics.Color.parseColor("#666666"));
                likeTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

                gameTabIndicator.setVisibility(View.VISIBLE);
                forumTabIndicator.setVisibility(View.GONE);
                likeTabIndicator.setVisibility(View.GONE);
                break;
            case 1:
                gameTabText.setTextSize(14);
                gameTabText.setTextColor(android.graphics.Color.parseColor("#666666"));
                gameTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

                forumTabText.setTextSize(16);
                forumTabText.setTextColor(android.graphics.Color.parseColor("#333333"));
                forumTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));

                likeTabText.setTextSize(14);
                likeTabText.setTextColor(android.graphics.Color.parseColor("#666666"));
                likeTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

                gameTabIndicator.setVisibility(View.GONE);
                forumTabIndicator.setVisibility(View.VISIBLE);
                likeTabIndicator.setVisibility(View.GONE);
                break;
            case 2:
                gameTabText.setTextSize(14);
                gameTabText.setTextColor(android.graphics.Color.parseColor("#666666"));
                gameTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

                forumTabText.setTextSize(14);
                forumTabText.setTextColor(android.graphics.Color.parseColor("#666666"));
                forumTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

                likeTabText.setTextSize(16);
                likeTabText.setTextColor(android.graphics.Color.parseColor("#333333"));
                likeTabText.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));

                gameTabIndicator.setVisibility(View.GONE);
                forumTabIndicator.setVisibility(View.GONE);
                likeTabIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads the stored profile, not a response parameter. It must run after loadUserCenter has
     * stored it, or on the 50003/50004 events. Nothing is drawn while it is null.
     */
    private void refreshUserInfo() {
        NewUserCenterVo.DataBean userInfo = getUserCenterData();
        if (userInfo != null) {
            ImageLoader2.loadAvatar(_mActivity, userInfo.getIcon(), avatarImage);
            nicknameText.setText(userInfo.getNickname());
            // Caps the nickname width at the screen width minus 180dp; for example, a 1080px
            // screen at density 3 gives 1080 - 540 = 540px.
            nicknameText.setMaxWidth(DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 180));

            //点赞数
            if (userInfo.getZan() >= 0) {
                likeCountText.setText(String.valueOf(userInfo.getZan()));
            } else {
                likeCountText.setText("0");
            }


            // The wear area shows only when the profile has wear info, and its label background
            // takes the level color through createLevelBackground.
            if (userInfo.getWear_info() != null) {
                wearContainer.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(_mActivity, userInfo.getWear_info().getPic(), wearIcon);
                wearNameText.setText(userInfo.getWear_info().getName());
                wearNameText.setBackground(createLevelBackground(userInfo.getWear_info().getLevel_color()));
            } else {
                wearContainer.setVisibility(View.GONE);
            }

            // Badges are placed by count: with one, it goes in the first slot; with two, badge 0
            // goes in the second slot and badge 1 in the first; with three or more, badges 0 to 2
            // go in the third, second and first slots, and badges beyond the third are not drawn.
            // Unused slots are INVISIBLE, so they keep their space.
            if (userInfo.getShow_info() != null && userInfo.getShow_info().size() > 0) {
                //可点击
                badgeContainer.setVisibility(View.VISIBLE);
                //勋章

                if (userInfo.getShow_info().size() == 1) {
                    // A null entry in a one-item list leaves the slot visibilities as they were.
                    if (userInfo.getShow_info().get(0) != null) {
                        badgeImageFirst.setVisibility(View.VISIBLE);
                        badgeImageSecond.setVisibility(View.INVISIBLE);
                        badgeImageThird.setVisibility(View.INVISIBLE);
                        badgeMoreIcon.setVisibility(View.VISIBLE);

                        ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeImageFirst);
                    }
                } else if (userInfo.getShow_info().size() == 2) {
                    badgeImageFirst.setVisibility(View.VISIBLE);
                    badgeImageSecond.setVisibility(View.VISIBLE);
                    badgeImageThird.setVisibility(View.INVISIBLE);
                    badgeMoreIcon.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeImageSecond);
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(1).getPic(), badgeImageFirst);
                } else if (userInfo.getShow_info().size() >= 3) {
                    badgeImageFirst.setVisibility(View.VISIBLE);
                    badgeImageSecond.setVisibility(View.VISIBLE);
                    badgeImageThird.setVisibility(View.VISIBLE);
                    badgeMoreIcon.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeImageThird);
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(1).getPic(), badgeImageSecond);
                    ImageLoader2.loadImage(_mActivity, userInfo.getShow_info().get(2).getPic(), badgeImageFirst);
                }
            } else {
                // With no badges, the owner sees an add icon in the first slot and the container
                // stays a tap target for the badge page; for any other user the whole container
                // ends up INVISIBLE.
                badgeContainer.setVisibility(View.VISIBLE);
                badgeImageFirst.setVisibility(View.INVISIBLE);
                badgeImageSecond.setVisibility(View.INVISIBLE);
                badgeImageThird.setVisibility(View.INVISIBLE);
                if (isOwner) {
                    //可点击
                    badgeMoreIcon.setVisibility(View.VISIBLE);
                    //勋章
                    badgeImageFirst.setVisibility(View.VISIBLE);
                    badgeImageFirst.setImageResource(R.mipmap.ic_community_user_badge_show_add);
                } else {
                    badgeMoreIcon.setVisibility(View.INVISIBLE);
                    badgeContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void onWearClick(View view) {
        showWearDialog();
    }

    private void showWearDialog() {
        NewUserCenterVo.DataBean userInfo = getUserCenterData();
        // Both the profile and its wear info must be present, which matches the case where
        // refreshUserInfo shows wearContainer.
        if (userInfo != null && userInfo.getWear_info() != null) {
            // A full-width, wrap-height dialog placed at the bottom; the views below are looked up
            // in its inflated layout.
            BottomInputDialog dialog = new BottomInputDialog(_mActivity,
                    LayoutInflater.from(_mActivity).inflate(R.layout.dialog_ranking_wear, null),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            ImageView userIcon = dialog.findViewById(R.id.wear_icon);
            TextView rankingName = dialog.findViewById(R.id.ranking_name);
            TextView rankingLevel = dialog.findViewById(R.id.ranking_level);
            TextView userCommond = dialog.findViewById(R.id.user_commond);
            TextView detailInfo = dialog.findViewById(R.id.detail_info);

            ImageLoader2.loadImage(_mActivity, userInfo.getWear_info().getPic_show(), userIcon);
            rankingName.setText(userInfo.getWear_info().getName());
            // The level is shown with an "LV" prefix, so level 3 reads "LV3".
            rankingLevel.setText("LV" + userInfo.getWear_info().getLevel());
            userCommond.setText(userInfo.getWear_info().getDec());
            detailInfo.setText(userInfo.getWear_info().getDetails());

            // The view with this id closes the dialog through dismissDialog.
            dialog.findViewById(2131297208).setOnClickListener(view1 -> {
                dismissDialog(dialog, view1);
            });
            dialog.show();
        }
    }

    /**
     * 点击省级卡片
     */
    private void openProvinceCard(View view) {
        // Bound to userCardIcon, which is visible only when loadCommunityUser reports user_card as
        // 1.
        startFragment(new NewProvinceCardFragment());
    }

    public void loadCommunityUser() {
        // Does nothing if the view model is not set; only onSuccess is handled, so a failed
        // request leaves the IP, icons and counters as the layout defines them.
        if (mViewModel != null) {
            mViewModel.getUserPosts(userId, new ResultCallback<NewCommunityUserVo>() {

                @Override
                public void onSuccess(NewCommunityUserVo userVo) {
                    // A response that is not OK or has no data is ignored here, unlike
                    // loadUserCenter, which shows a toast.
                    if (userVo.isStateOK() && userVo.getData() != null) {
                        if (!TextUtils.isEmpty(userVo.getData().getCity())) {
                            // An empty or null city shows "IP: -".
                            ipText.setText("IP: " + userVo.getData().getCity());
                        } else {
                            ipText.setText("IP: -");
                        }
                        //超级用户处理
                        if (userVo.getData().getIs_super_user() == 1) {
                            superUserIcon.setVisibility(View.VISIBLE);
                        } else {
                            superUserIcon.setVisibility(View.GONE);
                        }

                        //省级页面处理
                        if (userVo.getData().getUser_card() == 1) {
                            userCardIcon.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE keeps the card icon's space when absent, whereas the
                            // super-user icon above collapses with GONE.
                            userCardIcon.setVisibility(View.INVISIBLE);
                        }


                        //活跃天数
                        if (userVo.getData().getActive_days() >= 0) {
                            activeDaysText.setText(String.valueOf(userVo.getData().getActive_days()));
                        } else {
                            activeDaysText.setText("0");
                        }

                        //足迹数量
                        if (userVo.getData().getTrack_count() >= 0) {
                            trackCountText.setText(String.valueOf(userVo.getData().getTrack_count()));
                        } else {
                            trackCountText.setText("0");
                        }
                    }
                }
            });
        }
    }

    public void loadUserCenter() {
        if (mViewModel != null) {
            // showSuccess is called from onFinish as well as onSuccess, so showing the page does
            // not depend on the success path alone.
            mViewModel.getUserProfile(userId, new ResultCallback<NewUserCenterVo>() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    NewCommunityUserFragment.this.showSuccess();
                }

                @Override
                public void onSuccess(NewUserCenterVo data) {
                    NewCommunityUserFragment.this.showSuccess();
                    if (data != null) {
                        if (data.isStateOK() && data.getData() != null) {
                            // Stores the profile before refreshing, and in the shared cache only
                            // for the owner, because refreshUserInfo and the click handlers read
                            // the stored profile rather than this response.
                            userCenterData = data.getData();
                            if (isOwner) {
                                UserManager.getInstance().setUserCenterData(data.getData());
                            }
                            refreshUserInfo();
                        } else {
                            // A response that is not OK leaves the stored profile untouched and
                            // shows the response message as a toast.
                            ToastUtils.showNormal(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * 点击返回按钮
     */
    private void onBackClick(View view) {
        // The back button and the close button both just pop this page.
        pop();
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClick(View view) {
        pop();
    }
}
