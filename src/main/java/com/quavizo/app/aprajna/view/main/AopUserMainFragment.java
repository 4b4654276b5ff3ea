/*
 * Builds the personal-center page: the account header, the mobile and real-name rows, logout and
 * account cancellation, link rows, a filing-number row, and a bottom row of entries for comments,
 * replies, messages and either praise or accounts. refreshUserInfoView is the single place that
 * fills the header from UserInfoManager and toggles the logged-in sections. It runs at setup, on
 * each onVisible, after logout, after login-state events 30000 and 30001, and after successful
 * results for requests 2001 and 2002. When the user is logged in it also calls onRefresh, which
 * asks the view model for community stats and stores the praise count. Most actions first require
 * checkLogin to pass.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.comment.AopMyCommentCenterFragment;
import com.quavizo.app.aprajna.view.comment.AopMyCommentCenterFragment2;
import com.quavizo.app.aprajna.view.other.message.AopMessageMainFragment;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.user.AuditBindPhoneFragment;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.audit.view.login.AuditResetPasswordFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.community.CommunityUserVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.audit.view.user.AuditCancellationAccountFragment;
import com.quavizo.app.glide.RoundTransformation;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;

import app.config2.DebugUtils;
import app.eventbus.EventMessage;

import app.util.DensityUtils;
import app.util.ToastUtils;

import config.AccountMode;

/**
 * The header, profile and link rows all share onClick, while the bottom entries and the real-name
 * row use their own method references.
 */
public class AopUserMainFragment extends BaseFragment<AopCommunityViewModel> implements View.OnClickListener {

    // 用户信息区
    private AppCompatImageView avatarView;
    private TextView nicknameText;
    private TextView usernameText;
    private LinearLayout loggedInContainer;

    // 个人信息区
    private TextView mobileText;
    private LinearLayout realNameLayout;
    private TextView realNameText;
    private ImageView realNameArrow;

    // 退出和注销
    private Button logoutButton;
    private LinearLayout cancellationLayout;

    // 底部TabBar
    private View dividerView;
    private TextView commentCenterText;  //   评论中心
    private TextView replyCenterText; //    回复中心
    private TextView myRewardText; //    我的赞 / 我的账号
    private TextView messageText;  //    消息

    // 备案信息
    private LinearLayout icpLayout;
    private TextView icpText;
    private VerticalSwipeRefreshLayout swipeRefresh;
    private ScrollView userScrollView;
    /** 被赞数量 */
    private int praiseCount;
    @Override
    public Object getExtra() {
        return null;
    }


    @Override
    public int getContainerId() {
        return R.id.fragmentation_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tone_fragment_main_user_trade;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the avatar or nickname only calls checkLogin and does nothing more.
        if (id == R.id.riv_main_user_logo || id == R.id.tv_main_user_nick_name) {
            boolean isLogin = checkLogin();
            if (!isLogin) {
                return;
            }
        } else if (id == R.id.ll_user_cancellation) {
            //进入注销流程
            if(checkLogin()){
                // Account cancellation opens only when checkLogin passes.
                _mActivity.start(new AuditCancellationAccountFragment());
            }
        } else {
      if (id == R.id.ll_user_mobile) {
              //手机号码
                if (checkLogin()) {
                    // The bind-phone page receives whether a mobile is already bound and the text
                    // currently shown, which is "未设置" when none is bound. Its result returns under
                    // request code 2001.
                    LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        boolean isMobileBound = !TextUtils.isEmpty(userInfo.getMobile());
                        startForResult(AuditBindPhoneFragment.newInstance(isMobileBound, mobileText.getText().toString()), 2001);
                    }
                }
            } else if (id == R.id.ll_user_modifyPassword) {
                //修改密码
                if (checkLogin()) {
                    LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        // Password reset is offered only when the cached account has a mobile
                        // number; otherwise a warning toast appears and no page opens.
                        if (!TextUtils.isEmpty(userInfo.getMobile())) {
                            _mActivity.start(new AuditResetPasswordFragment());
                        } else {
                            ToastUtils.showWarning("您还未绑定手机号");
                        }
                    }
                }
            } else if (id == R.id.ll_user_cbz) {
                // The two link rows open BrowserActivity with the URLs held in DebugUtils, and
                // they need no login.
                BrowserActivity.open(_mActivity, DebugUtils.userAgreementUrl);
            } else if (id == R.id.ll_user_ztzx) {
                BrowserActivity.open(_mActivity, DebugUtils.privacyPolicyUrl);
            } else if (id == R.id.btn_main_user_logout) {
                // Logout is confirmed through a dialog, and only the positive button actually logs
                // out.
                showLogoutDialog();
            } else if (id == R.id.ll_icp_filing) {
              BrowserActivity.open(
                  _mActivity,
                  "https://beian.miit.gov.cn/");
            }
        }
        }

    @Override
    public void initView(Bundle savedInstanceState) {
            // The base class sets up first, then the views are found; refreshUserInfoView must
            // come after initViews because it writes to those views.
            super.initView(savedInstanceState);

            showSuccess();
        initViews();
        refreshUserInfoView();
        }

    private void initViews() {
        // 用户信息
        avatarView = (AppCompatImageView) findViewById(R.id.riv_main_user_logo);
        nicknameText = (TextView) findViewById(R.id.tv_main_user_nick_name);
        usernameText = (TextView) findViewById(R.id.tv_main_user_name);
        LinearLayout mobileLayout = (LinearLayout) findViewById(R.id.ll_user_mobile);
        loggedInContainer = (LinearLayout) findViewById(R.id.ll_logged_in);

        // 个人信息
        mobileText = (TextView) findViewById(R.id.tv_user_mobile);
        realNameLayout = (LinearLayout) findViewById(R.id.layout_real_name);
        realNameText = (TextView) findViewById(R.id.tv_real_name);
        realNameArrow = (ImageView) findViewById(R.id.iv_real_name_arrow);
        cancellationLayout = (LinearLayout) findViewById(R.id.ll_user_cancellation);

        // 功能入口
        LinearLayout cbzLayout = (LinearLayout) findViewById(R.id.ll_user_cbz);
        LinearLayout ztzxLayout = (LinearLayout) findViewById(R.id.ll_user_ztzx);
        LinearLayout modifyPwdLayout = (LinearLayout) findViewById(R.id.ll_user_modifyPassword);

        // 退出按钮
        logoutButton = (Button) findViewById(R.id.btn_main_user_logout);

        icpLayout = (LinearLayout) findViewById(R.id.ll_icp_filing);
        icpText = (TextView) findViewById(R.id.tv_beian_icp);

        // 事件绑定
        avatarView.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        cbzLayout.setOnClickListener(this);
        ztzxLayout.setOnClickListener(this);
        cancellationLayout.setOnClickListener(this);
        icpLayout.setOnClickListener(this);

        GradientDrawable btnBg = new GradientDrawable();
        // The corner radius is 20 scaled by density, so a density of 3 gives 60 pixels.
        btnBg.setCornerRadius(20f * density);
        btnBg.setColor(Color.parseColor("#FFFFFF"));
        logoutButton.setBackground(btnBg);
        logoutButton.setOnClickListener(this);

        // 底部Tab
        initSwipeRefreshAndViews();

        initOtherViews();
    }


    private void initOtherViews() {
        // realNameEnabled equal to 0 hides the real-name row; any other value leaves it as laid
        // out.
        if (AppConfig.realNameEnabled == 0) {
            realNameLayout.setVisibility(View.GONE);
        }

        // The row is shown whenever the filing text is non-empty, with " >" appended to the label.
        if (TextUtils.isEmpty("渝ICP备00000000号-1")) {
            icpLayout.setVisibility(View.GONE);
        } else {
            icpLayout.setVisibility(View.VISIBLE);
            icpText.setText("渝ICP备00000000号-1" + " >");
        }
    }

    private void loadUserInfo() {
        // getUserInfo() is dereferenced without a check, so callers must make sure user info is
        // present first; onRefresh does this.
        if (viewModel != null) {
            ((AopCommunityViewModel) viewModel).requestData(UserInfoManager.getInstance().getUserInfo().getUid(), new ResultCallback<CommunityUserVo>() {
                @Override
                public void onResult(CommunityUserVo vo) {

                    // The spinner is cleared before the reply is examined, so a pull ends once the
                    // callback fires, even when the reply is null.
                    if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }

                    if (vo != null) {
                        // Only a reply in the OK state updates praiseCount; any other state shows
                        // the server message as an error toast, and a null reply changes nothing.
                        if (vo.isStateOK()) {
                            CommunityUserVo.DataBean data = vo.getData();
                            updateCommunityStats(data);
                        } else {
                            ToastUtils.showError(vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void initSwipeRefreshAndViews() {
        //---------- 初始化 SwipeRefresh ----------
        swipeRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.refreshLayout);
            swipeRefresh.setColorSchemeResources(
                    com.zalradex.tsgame.R.color.colorPrimary,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light
            );

        swipeRefresh.setOnRefreshListener(this::onRefresh);

        // Setting this scroll view as the scroll-up child lets a pull start a refresh only when
        // the refresh layout allows it for this view.
        userScrollView = (ScrollView) findViewById(2131298271);
        swipeRefresh.setScrollUpChild(userScrollView);

        // 底部功能Tab引用
        dividerView = findViewById(R.id.view_Divider);
        // dividerEnabled equal to 0 hides the divider, and any other value shows it.
        if (AppConfig.dividerEnabled == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        commentCenterText = (TextView) findViewById(R.id.tv_comment_center);
        replyCenterText = (TextView) findViewById(R.id.tv_reply_center);
        myRewardText = (TextView) findViewById(R.id.tv_my_reward);
        messageText = (TextView) findViewById(R.id.tv_message);
        messageText.setOnClickListener(this::onMessageClick);

        // In account mode the third entry opens the account page, labelled "我的租号" when
        // leaseEnabled is true and "我的领号" otherwise. Outside account mode it becomes the praise
        // entry, which shows a toast built from praiseCount.
        if (AccountMode.enabled) {
            if (AppConfig.leaseEnabled) {
                myRewardText.setText("我的租号");
            } else {
                myRewardText.setText("我的领号");
            }
            myRewardText.setOnClickListener(this::onMyAccountClick);
        } else {
            myRewardText.setText("我的赞");
            myRewardText.setOnClickListener(this::onPraiseClick);
        }

        commentCenterText.setOnClickListener(this::onCommentCenterClick);
        replyCenterText.setOnClickListener(this::onReplyCenterClick);


    }

    private void onRefresh() {
        // Stats are requested only when logged in with cached user info, which loadUserInfo needs
        // for getUid; otherwise a running spinner is simply stopped.
        if (UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getUserInfo() != null) {
            loadUserInfo();
        } else {
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    private void onMessageClick(View v) {
        if (checkLogin()) {
            _mActivity.start(new AopMessageMainFragment());
        }
    }

    private void onMyAccountClick(View v) {
        if (checkLogin()) {
            _mActivity.start(new AopMyAccountFragment());
        }
    }

    private void onPraiseClick(View v) {
        if (checkLogin()) {
            // praiseCount stays 0 until a successful stats reply arrives; for example, a count of
            // 5 shows "被赞5次，真棒！".
            if(praiseCount>0){
                ToastUtils.showNormal("被赞"+praiseCount+"次，真棒！");
            } else {
                ToastUtils.showNormal("暂未收到赞哦~");
            }
        }
    }

    private void onCommentCenterClick(View v) {
        if (checkLogin()) {
            // commentCenterType 1 selects AopMyCommentCenterFragment and any other value selects
            // AopMyCommentCenterFragment2. The comment entry passes 0 as the first argument and
            // the reply entry passes 1.
            int type = AppConfig.commentCenterType;
            if (type == 1) {
                _mActivity.start(AopMyCommentCenterFragment.newInstance(0, type));
            } else {
                _mActivity.start(AopMyCommentCenterFragment2.newInstance(0, type));
            }
        }
    }

    private void onReplyCenterClick(View v) {
        if (checkLogin()) {
            int type = AppConfig.commentCenterType;
            if (type == 1) {
                _mActivity.start(AopMyCommentCenterFragment.newInstance(1, type));
            } else {
                _mActivity.start(AopMyCommentCenterFragment2.newInstance(1, type));
            }
        }
    }

    private void onCertificationClick(String realName, String idcard, View v) {
        // The certification result comes back under request code 2002, which triggers a redraw in
        // onFragmentResult.
        startForResult(AuditCertificationFragment.newInstance(realName, idcard), 2002);
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("是否退出登录")
                .setPositiveButton("是", this::onLogoutConfirmed)
                .setNegativeButton("否", AopUserMainFragment::onLogoutCancelled)
                .create()
                .show();
    }

    public static AopUserMainFragment newInstance() {
        final AopUserMainFragment fragment = new AopUserMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void onLoginStateEvent(EventMessage data) {
        // Only codes 30000 and 30001 redraw the header; other events get only the base handling in
        // onEvent.
        if (data.getCode() == 30000 ||
                data.getCode() == 30001) {
            refreshUserInfoView();
        }
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Logout runs before the redraw, so refreshUserInfoView sees the logged-out state and
        // hides the account sections.
        UserInfoManager.getInstance().logout();
        refreshUserInfoView();

    }

    private static void onLogoutCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onEvent(EventMessage data) {
        super.onEvent(data);
        onLoginStateEvent(data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results redraw only when they are RESULT_OK and come from the bind-phone request (2001)
        // or the certification request (2002).
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001 || requestCode == 2002) {
                refreshUserInfoView();
            }
        }
    }

    private void refreshUserInfoView() {
        boolean loggedIn = UserInfoManager.getInstance().isLoggedIn();
        if (loggedIn) {
            LhhUserInfoVo.DataBean user = UserInfoManager.getInstance().getUserInfo();
            // A logged-in state without cached user info gets the same logged-out look as the
            // outer else branch, but onRefresh still runs and just stops any spinner.
            if (user != null) {
                loggedInContainer.setVisibility(View.VISIBLE);
                cancellationLayout.setVisibility(View.VISIBLE);
                logoutButton.setVisibility(View.VISIBLE);

                // The corner value is 3 times the device density, truncated to an int, so a
                // density of 2.75 gives 8 pixels.
                Glide.with(_mActivity)
                        .asBitmap()
                        .load(user.getUser_icon())
                        .transform(new RoundTransformation(_mActivity, (int) (DensityUtils.getDensity(_mActivity) * 3.0F)))
                        .placeholder(R.mipmap.ic_user_login)
                        .into(avatarView);
                nicknameText.setText(user.getUser_nickname());
                usernameText.setText(user.getUsername());

                // 手机号
                String cellPhone = user.getMobile();
                if (!TextUtils.isEmpty(cellPhone)) {
                    mobileText.setText(cellPhone);
                } else {
                    mobileText.setText("未设置");
                }

                // 实名认证
                String realName = user.getReal_name();
                String idcard = user.getIdcard();
                // The account counts as certified only when both name and id card are non-empty.
                // In that case the pair, formatted by DateUtils, is shown joined by a comma, and
                // the arrow and click handler are removed so certification cannot be reopened.
                if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idcard)) {
                    String realName1 = DateUtils.formatRealName(realName);
                    String idcard1 = DateUtils.formatIdCard(idcard);
                    realNameText.setText(realName1 + "," + idcard1);
                    realNameArrow.setVisibility(View.GONE);
                    realNameLayout.setOnClickListener(null);
                } else {
                    realNameText.setText("未设置");
                    realNameArrow.setVisibility(View.VISIBLE);
                    // The lambda captures the cached name and id card, so the certification page
                    // starts with any partial values already on the account.
                    realNameLayout.setOnClickListener(v -> onCertificationClick(realName, idcard, v));
                }
            } else {
                avatarView.setImageResource(R.mipmap.ic_user_un_login);
                nicknameText.setText("未登录");
                usernameText.setText("");
                loggedInContainer.setVisibility(View.GONE);
                cancellationLayout.setVisibility(View.GONE);
                logoutButton.setVisibility(View.GONE);
            }
            // Every redraw while logged in also starts a stats request, so each onVisible fetches
            // a fresh praise count.
            onRefresh();
        } else {
            avatarView.setImageResource(R.mipmap.ic_user_un_login);
            nicknameText.setText("未登录");
            usernameText.setText("");
            loggedInContainer.setVisibility(View.GONE);
            cancellationLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }


    /** 处理社区用户信息（被赞次数） */
    private void updateCommunityStats(CommunityUserVo.DataBean data) {
        // Null data or a missing stat block leaves praiseCount at its previous value.
        if (data == null) {
            return;
        }


        CommunityUserVo.CommunityStatBean communityStat = data.getCommunity_stat();
        if (communityStat != null) {
            // 赞：被点赞次数
            praiseCount = communityStat.getBe_praised_count();

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Redrawing on every visibility change picks up changes made on other pages, such as a
        // login or a newly bound mobile.
        refreshUserInfoView();
    }
}
