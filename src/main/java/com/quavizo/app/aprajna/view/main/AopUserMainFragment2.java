/*
 * Shows the user profile page in community mode. It fills the avatar, nickname, username, bound
 * mobile and masked real-name rows from UserInfoManager, or shows a logged-out look.
 * refreshUserInfo does the redraw and runs from initView, lazy load, events 30000/30001, fragment
 * results 2001/2002 and logout; when logged in it calls refreshData, which asks
 * AopCommunityViewModel for community stats that set praisedCount. The avatar change goes from the
 * avatar click to the bottom dialog, then the storage permission check, openCamera,
 * onActivityResult request 2000, compressAndUpload, uploadAvatar and finally toCircleBitmap. It
 * relies on headPortraitFile and CameraUtils.imageUri, which refreshUserInfo sets before any
 * capture.
 */
package com.quavizo.app.aprajna.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.comment.AopMyCommentCenterFragment;
import com.quavizo.app.aprajna.view.comment.AopMyCommentCenterFragment2;
import com.quavizo.app.aprajna.view.other.message.AopMessageMainFragment;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.user.AuditBindPhoneFragment;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.audit.view.user.AuditUserInfoFragment;
import com.quavizo.app.audit.view.login.AuditResetPasswordFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.CommunityUserVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.audit.view.user.AuditCancellationAccountFragment;
import com.quavizo.app.glide.RoundTransformation;
import com.quavizo.app.utils.DateUtils;
import app.permission.PermissionUtils;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;

import camera.CameraUtils;
import config.FeatureFlags;
import ui.dialog.BottomInputDialog;
import app.eventbus.EventMessage;
import app.cache.CacheDirManager;
import app.util.DensityUtils;
import app.util.ToastUtils;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * 个人中心 - 社区模式
 */
public class AopUserMainFragment2 extends BaseFragment<AopCommunityViewModel> implements View.OnClickListener {

    /**
     * Hex or named color string from the "nav_color" argument, used only to tint the status bar
     * view in initView; null or empty keeps the layout's color.
     */
    private String navColor;

    // ===== 用户信息 =====
    private AppCompatImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvUsername;
    private TextView tvMobile;
    /**
     * Row whose click listener is set by refreshUserInfo only while real name or id card is
     * missing, and cleared once both are present.
     */
    private LinearLayout layoutRealName;
    private TextView tvRealName;
    private ImageView ivRealNameArrow;

    // ===== 功能入口 =====
    private View viewDivider;
    private TextView tvCommentEntry;
    private TextView tvQaEntry;
    private TextView tvAccountEntry;
    private TextView tvMessageEntry;

    // ===== 菜单 =====
    private ScrollView scrollView;
    private TextView tvUsernameLabel;
    private TextView tvMobileLabel;
    private CardView cardMenu;
    private LinearLayout layoutMenu;
    private View viewMenuDivider;

    private Button btnLogout;
    private LinearLayout layoutIcp;
    private TextView tvIcp;

    // ===== 其他 =====
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * Praise count from the last successful community request; stays 0 until one succeeds and is
     * not reset by logout, because the logged-out branch never calls refreshData.
     */
    private int praisedCount;
    /**
     * Built once on the first avatar click in showAvatarDialog and reused afterwards.
     */
    BottomInputDialog inputDialog;
    private TextView tvTakePhoto;
    private TextView tvPickAlbum;
    private TextView tvCancel;
    /**
     * Replaced by a new dialog on every showPermissionDialog call, and dismissed by either
     * permission callback.
     */
    private BottomInputDialog permissionDialog;

    /**
     * Stores navColor under "nav_color", the key initView reads back; a null color is allowed and
     * just skips the tint.
     */
    public static AopUserMainFragment2 newInstance(String navColor) {
        AopUserMainFragment2 fragment = new AopUserMainFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("nav_color", navColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aop_user_main2;
    }

    @Override
    public int getTitleBarId() {
        return R.id.layout_title_bar;
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    protected void onLazyLoad() {
        // Runs the base lazy-load work, then redraws user info so changes made since initView
        // appear when the page first becomes visible.
        super.onLazyLoad();
        refreshUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // navColor must be read before super.initView and setStatusBarTint, which run next.
        if (getArguments() != null) {
            navColor = getArguments().getString("nav_color");
        }
        super.initView(savedInstanceState);
        setStatusBarTint(true);
        findViewById(R.id.layout_back).setVisibility(View.GONE);
        // Only a non-empty color is parsed; for example "#3366FF" tints the bar, while a malformed
        // string makes Color.parseColor throw, which is swallowed so the default tint stays.
        if (!TextUtils.isEmpty(navColor)) {
            try {
                findViewById(R.id.statusBarView).setBackgroundColor(Color.parseColor(navColor));
            } catch (Exception ignored) {
            }
        }
        // initViews must run before refreshUserInfo, which writes to the fields assigned there and
        // would hit null views otherwise.
        initViews();
        refreshUserInfo();
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        handleUserEvent(event);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 2001 comes back from the bind-phone page and 2002 from certification, both started here;
        // only RESULT_OK triggers a redraw, so a cancelled page changes nothing.
        if (resultCode == RESULT_OK
                && (requestCode == 2001 || requestCode == 2002)) {
            refreshUserInfo();
        }
    }

    // ===== 点击事件 =====

    @Override
    public void onClick(View v) {
        // Dispatches by id for the views that initViews registers with this listener; ids not
        // listed are ignored.
        switch (v.getId()) {
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.layout_bind_phone:
                if (checkLogin()) {
                    LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        // The flag tells the bind-phone page whether a mobile is already bound;
                        // the text passed is tvMobile's, which is either the number or the
                        // placeholder "未设置".
                        if (!TextUtils.isEmpty(userInfo.getMobile())) {
                            startForResult(AuditBindPhoneFragment.newInstance(true, tvMobile.getText().toString()),
                                    2001);
                        } else {
                            startForResult(AuditBindPhoneFragment.newInstance(false, tvMobile.getText().toString()),
                                    2001);
                        }

                    }
                }
                break;
            case R.id.layout_modify_pwd:
                if (checkLogin()) {
                    LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        // Password reset is offered only with a bound mobile; without one a
                        // warning toast shows and nothing opens.
                        if (!TextUtils.isEmpty(userInfo.getMobile())) {
                            _mActivity.start(new AuditResetPasswordFragment());
                        } else {
                            ToastUtils.showWarning("您还未绑定手机号");
                        }
                    }
                }
                break;
            case R.id.layout_icp:
                BrowserActivity.start(_mActivity, "https://beian.miit.gov.cn/");
                break;
            // The view with this id is also stored as layoutMenu, so its clicks land here and
            // refreshUserInfo hides it when logged out.
            case R.id.layout_cancllation:
                if (checkLogin()) {
                    _mActivity.start(new AuditCancellationAccountFragment());
                }
                break;
            case R.id.layout_user_address:
                if (checkLogin()) {
                    _mActivity.start(new AuditUserInfoFragment());
                }
                break;
            case R.id.layout_coupon:
                _mActivity.start(AopMainCouponFragment1.newInstance());
                break;
            case R.id.layout_user_info:
                // Only calls checkLogin; its return value is not used.
                checkLogin();
                break;
        }
    }

    // ===== private methods =====

    private void handleUserEvent(EventMessage event) {
        // Only codes 30000 and 30001 redraw; the base class has already seen every event in
        // onEvent.
        if (event.getEventCode() == 30000
                || event.getEventCode() == 30001) {
            refreshUserInfo();
        }
    }

    /**
     * Has three outcomes: logged in with info gives the full profile and a data request; logged in
     * without info gives the logged-out look plus refreshData; not logged in gives the logged-out
     * look with no request.
     */
    private void refreshUserInfo() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
            if (userInfo != null) {
                cardMenu.setVisibility(View.VISIBLE);
                layoutMenu.setVisibility(View.VISIBLE);
                viewMenuDivider.setVisibility(View.VISIBLE);
                btnLogout.setVisibility(View.VISIBLE);
                // Loads the icon as a bitmap with 3 dp corners converted to pixels, e.g. density
                // 3.0 gives 9 px; the login placeholder shows until the load finishes.
                Glide.with(_mActivity)
                        .asBitmap()
                        .load(userInfo.getUser_icon())
                        .transform(new RoundTransformation(_mActivity, (int) (3 * DensityUtils.getDensity(_mActivity))))
                        .placeholder(R.mipmap.ic_user_login)
                        .into(ivAvatar);

                tvUsernameLabel.setText("用户名：" + userInfo.getUsername());
                String mobile = userInfo.getMobile();
                // An empty mobile shows "未绑定" in this label, while tvMobile below shows "未设置" for
                // the same case.
                if (TextUtils.isEmpty(mobile)) {
                    mobile = "未绑定";
                }
                tvMobileLabel.setText("绑定手机：" + mobile);

                // The path depends on the current username, so it is rebuilt on each redraw; the
                // camera output and CameraUtils.imageUri then point at this user's file before
                // onActivityResult reads it.
                headPortraitFile = getHeadPortraitFile();

                setCameraOutputFile(headPortraitFile);
                CameraUtils.imageUri = Uri.fromFile(headPortraitFile);

                tvNickname.setText(userInfo.getUser_nickname());
                tvUsername.setText(userInfo.getUsername());

                // 手机号
                String userMobile = userInfo.getMobile();
                if (!TextUtils.isEmpty(userMobile)) {
                    tvMobile.setText(userMobile);
                } else {
                    tvMobile.setText("未设置");
                }

                // 实名信息
                String realName = userInfo.getReal_name();
                String idcard = userInfo.getIdcard();
                // Both values must be non-empty; the masked pair is shown as "name,idcard", and
                // the arrow and click are removed so certification cannot be started again.
                if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idcard)) {
                    String maskedName = DateUtils.maskRealName(realName);
                    String maskedIdcard = DateUtils.maskIdCard(idcard);
                    tvRealName.setText(maskedName + "," + maskedIdcard);
                    ivRealNameArrow.setVisibility(View.GONE);
                    layoutRealName.setOnClickListener(null);
                } else {
                    tvRealName.setText("未设置");
                    ivRealNameArrow.setVisibility(View.VISIBLE);
                    // The lambda captures this redraw's realName and idcard, which may be one
                    // filled and one empty, and passes them to prefill the certification page.
                    layoutRealName.setOnClickListener(v -> startRealNameCertification(realName, idcard, v));
                }
            } else {
                // 用户未登录
                ivAvatar.setImageResource(R.mipmap.ic_user_un_login);
                // Reached when logged in but getUserInfo returns null; the page looks logged out,
                // yet refreshData below still runs and, finding no info, only stops the spinner.
                tvUsernameLabel.setText("请先登录");
                tvNickname.setText("未登录");
                tvUsername.setText("");
                tvMobileLabel.setText("");
                cardMenu.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.GONE);
                viewMenuDivider.setVisibility(View.GONE);
                btnLogout.setVisibility(View.GONE);
            }
            // Runs for both logged-in branches, so a pull-to-refresh spinner is always ended or a
            // request is made.
            refreshData();
        } else {
            // Not logged in: same reset as the null-info case, but no request is made, so
            // praisedCount keeps its previous value.
            ivAvatar.setImageResource(R.mipmap.ic_user_un_login);
            tvUsernameLabel.setText("请先登录");
            tvNickname.setText("未登录");
            tvUsername.setText("");
            tvMobileLabel.setText("");
            cardMenu.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.GONE);
            viewMenuDivider.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds views and click listeners once per view creation, and calls initRefresh, which binds
     * the entry views and the swipe layout.
     */
    private void initViews() {
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvUsername = findViewById(R.id.tv_username);
        LinearLayout layoutBindPhone = findViewById(R.id.layout_bind_phone);
        tvMobile = findViewById(R.id.tv_mobile);
        layoutRealName = findViewById(R.id.layout_real_name);
        tvRealName = findViewById(R.id.tv_real_name);
        ivRealNameArrow = findViewById(R.id.iv_real_name_arrow);
        // Bound to the layout_cancllation view, so the visibility changes on layoutMenu in
        // refreshUserInfo apply to that row.
        layoutMenu = findViewById(R.id.layout_cancllation);
        LinearLayout layoutCoupon = findViewById(R.id.layout_coupon);
        LinearLayout layoutUserAddress = findViewById(R.id.layout_user_address);
        layoutIcp = findViewById(R.id.layout_icp);
        tvIcp = findViewById(R.id.tv_icp);
        tvUsernameLabel = findViewById(R.id.tv_username_label);
        tvMobileLabel = findViewById(R.id.tv_mobile_label);
        LinearLayout layoutModifyPwd = findViewById(R.id.layout_modify_pwd);
        btnLogout = findViewById(R.id.tv_logout);
        cardMenu = findViewById(R.id.card_view_2);
        viewMenuDivider = findViewById(R.id.view_menu_divider);
        // Every view given this as its listener is handled by id in onClick.
        findViewById(R.id.layout_user_info).setOnClickListener(this);
        layoutBindPhone.setOnClickListener(this);
        layoutModifyPwd.setOnClickListener(this);
        layoutUserAddress.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);
        layoutMenu.setOnClickListener(this);
        layoutIcp.setOnClickListener(this);

        ivAvatar.setOnClickListener(v -> {
            onAvatarClick(v);
        });
        // 初始化 Logout 按钮背景
        GradientDrawable logoutBg = new GradientDrawable();
        // density is an inherited field; for example density 2.0 gives a 40 px corner radius on
        // the white logout background.
        logoutBg.setCornerRadius(20 * density);
        logoutBg.setColor(Color.parseColor("#FFFFFF"));
        btnLogout.setBackground(logoutBg);
        btnLogout.setOnClickListener(this);

        initRefresh();

        // certificationSwitch 0 hides the real-name row; refreshUserInfo still fills its text and
        // listener, which stay hidden.
        if (AppConfig.certificationSwitch == 0) {
            layoutRealName.setVisibility(View.GONE);
        }

        // ICP 信息
        String icpInfo = "渝ICP备19007434号-3A";
        // The text is a constant; when it is non-empty the row and its divider are shown and " >"
        // is appended to the text.
        if (TextUtils.isEmpty(icpInfo)) {
            layoutIcp.setVisibility(View.GONE);
            findViewById(R.id.view_divider_icp).setVisibility(View.GONE);
        } else {
            layoutIcp.setVisibility(View.VISIBLE);
            findViewById(R.id.view_divider_icp).setVisibility(View.VISIBLE);
            tvIcp.setText(icpInfo + " >");
        }

        // Both views open the same filing page in BrowserActivity that layout_icp opens through
        // onClick.
        findViewById(R.id.tv_icp_1).setOnClickListener(v -> onIcpClick(v));
        findViewById(R.id.tv_beiAn).setOnClickListener(v -> onBeianClick(v));
    }

    private void initRefresh() {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(com.zalradex.tsgame.R.color.colorPrimary, android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh runs only refreshData, which refreshes community stats; the profile
        // fields are not redrawn by this gesture.
        refreshLayout.setOnRefreshListener(() -> refreshData());

        scrollView = findViewById(R.id.sv_aop_user_main);
        refreshLayout.setScrollUpChild(scrollView);

        viewDivider = findViewById(R.id.view_divider_entry);
        // entrySwitch 0 hides only the divider; the entry views stay visible and clickable.
        if (AppConfig.entrySwitch == 0) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
        tvCommentEntry = findViewById(R.id.tv_entry_comment);
        tvQaEntry = findViewById(R.id.tv_entry_qa);
        tvAccountEntry = findViewById(R.id.tv_entry_account);
        tvMessageEntry = findViewById(R.id.tv_entry_message);
        tvMessageEntry.setOnClickListener(v -> onMessageClick(v));

        // In account mode the entry reads rent or claim depending on AppConfig.isRentAccount and
        // opens the account page; otherwise it becomes "我的赞" and shows the praise toast.
        if (FeatureFlags.isAccountMode) {
            if (AppConfig.isRentAccount) {
                tvAccountEntry.setText("我的租号");
            } else {
                tvAccountEntry.setText("我的领号");
            }
            tvAccountEntry.setOnClickListener(v -> onAccountClick(v));
        } else {
            tvAccountEntry.setText("我的赞");
            tvAccountEntry.setOnClickListener(v -> onPraiseClick(v));
        }

        tvCommentEntry.setOnClickListener(v -> onCommentClick(v));
        tvQaEntry.setOnClickListener(v -> onQaClick(v));
    }

    private void refreshData() {
        // Needs both a login and non-null info, because requestCommunityUser reads the uid from
        // the info; otherwise any running spinner is stopped.
        if (UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getUserInfo() != null) {
            requestCommunityUser();
        } else {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    private void requestCommunityUser() {
        // With no viewModel nothing is requested. The callback stops the spinner first whatever
        // the response, applies stats on success, shows the server message on failure and does
        // nothing more for a null response.
        if (viewModel != null) {
            ((AopCommunityViewModel) viewModel)
                    .requestData(UserInfoManager.getInstance().getUserInfo().getUid(), new ResultCallback<CommunityUserVo>() {
                        @Override
                        public void onResult(CommunityUserVo vo) {
                            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                            if (vo != null) {
                                if (vo.isStateOK()) {
                                    applyCommunityStat(vo.getData());
                                } else {
                                    ToastUtils.showError(vo.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    private void applyCommunityStat(CommunityUserVo.DataBean data) {
        // A null data or stat object leaves praisedCount at its previous value.
        if (data != null) {
            CommunityUserVo.CommunityStatBean stat = data.getCommunity_stat();
            if (stat != null) {
                praisedCount = stat.getBe_praised_count();
            }
        }
    }

    // ===== 入口点击 =====

    private void onAvatarClick(View v) {

        // Only a logged-in user gets the photo dialog.
        if (checkLogin()) {
            showAvatarDialog();
        }
    }

    private void onIcpClick(View v) {
        BrowserActivity.start(_mActivity, "https://beian.miit.gov.cn/");
    }

    private void onBeianClick(View v) {
        BrowserActivity.start(_mActivity, "https://beian.miit.gov.cn/");
    }

    private void onMessageClick(View v) {
        if (checkLogin()) {
            _mActivity.start(new AopMessageMainFragment());
        }
    }

    private void onAccountClick(View v) {
        if (checkLogin()) {
            _mActivity.start(new AopMyAccountFragment());
        }
    }

    private void onPraiseClick(View v) {
        if (checkLogin()) {
            // For example praisedCount 5 shows "被赞5次，真棒！"; zero or below shows the no-praise
            // toast.
            if (praisedCount > 0) {
                ToastUtils.showNormal("被赞" + praisedCount + "次，真棒！");
            } else {
                ToastUtils.showNormal("暂未收到赞哦~");
            }
        }
    }

    private void onCommentClick(View v) {
        if (checkLogin()) {
            // gameType 1 opens AopMyCommentCenterFragment, any other value the second fragment;
            // the first argument is 0 for comments, and onQaClick passes 1 for Q&A.
            int gameType = AppConfig.gameType;
            if (gameType == 1) {
                _mActivity.start(AopMyCommentCenterFragment.newInstance(0, gameType));
            } else {
                _mActivity.start(AopMyCommentCenterFragment2.newInstance(0, gameType));
            }
        }
    }

    private void onQaClick(View v) {
        if (checkLogin()) {
            int gameType = AppConfig.gameType;
            if (gameType == 1) {
                _mActivity.start(AopMyCommentCenterFragment.newInstance(1, gameType));
            } else {
                _mActivity.start(AopMyCommentCenterFragment2.newInstance(1, gameType));

            }
        }
    }

    @SuppressLint("WrongConstant")
    private void showAvatarDialog() {
        // Cancel and take-photo get listeners on the first build; later calls just show the same
        // dialog.
        if (inputDialog == null) {
            inputDialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_bottom_dialog, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            tvTakePhoto = inputDialog.findViewById(R.id.tv_take_photo);
            tvPickAlbum = inputDialog.findViewById(R.id.tv_pick_album);
            tvCancel = inputDialog.findViewById(R.id.tv_cancel);

            tvCancel.setOnClickListener(this::onCancelPhotoClick);
            tvTakePhoto.setOnClickListener(this::onCameraClick);
        }
        inputDialog.show();
    }

    private void onCancelPhotoClick(View v) {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    private void onCameraClick(View v) {
        // The dialog is closed before the permission check, so it is gone whether the camera opens
        // or the permission flow starts.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }

        // Both storage permissions must be granted before taking a photo. Otherwise the permission
        // flow runs and calls openCamera itself if it succeeds.
        int checkPermissionAudio1 = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkPermissionAudio2 = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (checkPermissionAudio1 == PackageManager.PERMISSION_GRANTED && checkPermissionAudio2 == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            requestStoragePermission();
        }
    }

    private File headPortraitFile = null;

    private File getHeadPortraitFile() {
        // Reads getUserInfo without a null check; it is called only from refreshUserInfo's
        // non-null branch. For a username "u1" the file is "u1_image_headPortrait.jpg".
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // API 30 and above uses the app-specific Pictures directory; lower levels use
        // CacheDirManager's image cache directory.
        if (Build.VERSION.SDK_INT >= 30) {
            return new File(appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + userInfo.getUsername() + "_image_headPortrait.jpg");
        } else {
            return new File(CacheDirManager.getInstance().getImageCacheDir(), userInfo.getUsername() + "_image_headPortrait.jpg");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 2000 with RESULT_OK is handled here; every result still goes to the
        // superclass afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    // Proceeds when either the intent data or the saved imageUri is present; any
                    // exception while building or compressing the file is only printed.
                    if (data != null || CameraUtils.imageUri != null) {
                        try {
                            // On API 30 and above the captured image is read back through
                            // CameraUtils.imageUri, not through the returned intent data. The
                            // intent may be null.
                            if (Build.VERSION.SDK_INT >= 30) {
                                compressAndUpload(CameraUtils.uriToFile(appContext, CameraUtils.imageUri));
                            } else {
                                String targetFileUri = headPortraitFile.getPath();
                                Logger.d("uri:" + CameraUtils.imageUri);
                                // Below API 30 the upload source is CameraUtils.imageUri's path.
                                // headPortraitFile is read into targetFileUri, but that value is
                                // not used afterwards.
                                compressAndUpload(new File(CameraUtils.imageUri.getPath()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressAndUpload(File file) {
        // A null file returns before any loading indicator is shown.
        if (null == file)
            return;

        Log.e("targetFile", file.length() + "");
        Log.e("targetFile", file.getPath() + "");
        Log.e("targetFile", "---" + file.canRead());
        // This indicator stays up through a successful compression until the upload callback shows
        // its own text and hides it in onFinish.
        showLoading("正在压缩图片...");
        // Compression is asynchronous and the upload starts in onSuccess. On error the
        // "compressing" loading indicator is hidden here.
        Luban.compress(_mActivity, file)
                .putGear(3)
                .setMaxSize(200)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logger.d("compress start");
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        uploadAvatar(compressFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("compress error");
                        e.printStackTrace();
                        hideLoading();
                    }
                });
    }

    /**
     * With no viewModel nothing is uploaded. onStart swaps in the uploading text and onFinish
     * hides the indicator.
     */
    private void uploadAvatar(File compressFile) {
        if (viewModel != null) {
            ((AopCommunityViewModel) viewModel)
                    .uploadFile(compressFile, new ResultCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading("正在上传图片...");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }

                        @Override
                        public void onResult(BaseVo vo) {
                            if (vo != null) {
                                // On success the avatar is set from the local compressed file, not
                                // reloaded from the server; if decoding returns null the old
                                // avatar stays.
                                if (vo.isStateOK()) {
                                    ToastUtils.showSuccess(_mActivity, R.string.success_submit);
                                    Bitmap bitmap = BitmapFactory.decodeFile(compressFile.getPath());
                                    if(bitmap!=null){
                                        Bitmap circleIcon = toCircleBitmap(bitmap);
                                        ivAvatar.setImageBitmap(circleIcon);
                                    }
                                } else {
                                    ToastUtils.showError(_mActivity, vo.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    // 转换成圆形BitMap
    private Bitmap toCircleBitmap(Bitmap bitmap) {
        // The square side is the shorter edge and the CLAMP shader starts at the source origin, so
        // the top-left square is used: 300x200 gives a 200x200 output with center (100,100) and
        // radius 100.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int diameter = Math.min(width, height);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Integer division rounds down, so an odd side such as 201 gives center and radius 100,
        // leaving the last row and column transparent.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        return output;
    }

    private void showLogoutDialog() {
        // "是" logs out through confirmLogout; "否" only closes the dialog.
        new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("是否退出登录")
                .setPositiveButton("是", (dialog, which) -> confirmLogout(dialog, which))
                .setNegativeButton("否", (dialog, which) -> dismissDialog(dialog, which))
                .create()
                .show();
    }

    private void confirmLogout(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Logout must happen before the redraw, since refreshUserInfo decides the layout from
        // isLoggedIn.
        UserInfoManager.getInstance().logout();
        refreshUserInfo();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void startRealNameCertification(String realName, String idcard, View v) {
        // Request code 2002 makes onFragmentResult redraw after a successful certification; the
        // clicked view is not used.
        startForResult(AuditCertificationFragment.newInstance(realName, idcard), 2002);
    }

    public void showPermissionDialog() {
        // Top-aligned and cancelable by touch outside; it is shown while the system permission
        // request runs.
        permissionDialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.edit_pop_camera_permission, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        permissionDialog.setCancelable(true);
        permissionDialog.setCanceledOnTouchOutside(true);
        permissionDialog.show();
    }

    @SuppressLint("WrongConstant")
    public void requestStoragePermission() {
        // The explanatory dialog opens first, then both storage permissions are requested
        // together.
        showPermissionDialog();
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.request(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // Rechecks both permissions before calling openCamera rather than relying only on
                // the onGranted callback.
                if (PermissionUtils.hasPermissions(permissions)) {
                    openCamera();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, List<String> neverAskPermissions) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }

                ToastUtils.showWarning(_mActivity, "请授权后再尝试操作哦~");
                // A no-argument Handler posts to the looper of the thread making this call.
                new Handler().postDelayed(this::openAppSettings, 800);
            }

            private void openAppSettings() {
                // Opens the system details page for this app's own package, built from a "package"
                // scheme URI.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
                startActivity(intent);
            }
        }, permissions);
    }
}
