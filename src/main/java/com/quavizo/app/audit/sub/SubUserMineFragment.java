/*
 * Shows the signed-in user's profile, account-security rows and community counts, and sends taps
 * to the profile, phone-binding, password, certification and settings screens. initView binds
 * every view, and the last step of binding calls refreshUserInfo. refreshUserInfo fills the header
 * and security rows from UserInfoManager, then requests the comment, answer and praise counts. The
 * isPhoneBound flag is written only while refreshing; it gates the password row and is passed to
 * the phone-binding screen. Phone binding and certification open for a result, and any return from
 * them runs a refresh; onUserStateRefresh also runs one.
 */
package com.quavizo.app.audit.sub;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.sub.modle.SubCommunityUserVo;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.view.Audit2UserMainFragment;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.quavizo.app.audit.view.user.AuditBindPhoneFragment;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.audit.view.login.AuditResetPasswordFragment;
import com.quavizo.app.audit.view.user.AuditUserInfoFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.glide.RoundTransformation;
import com.quavizo.app.utils.DateUtils;

import me.yokeyword.fragmentation.ISupportFragment;

import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * 审计平台 - 用户中心 Tab
 */
public class SubUserMineFragment extends BaseFragment<AuditSubViewModel> implements View.OnClickListener {

    /** 用户头像 */
    private AppCompatImageView avatarView;
    /** 用户信息布局 */
    private LinearLayout userInfoLayout;
    /** 昵称 */
    private TextView nicknameText;
    /** 用户名 */
    private TextView usernameText;
    /** 绑定手机 */
    private TextView mobileLabelText;
    /** 退出登录按钮 */
    private AppCompatTextView logoutButton;

    /** 评论数 */
    private AppCompatTextView commentCountText;
    /** 回答数 */
    private AppCompatTextView answerCountText;
    /** 获得点赞 */
    private AppCompatTextView praiseCountText;

    /** 绑定手机入口 */
    private LinearLayout bindPhoneLayout;
    /** 绑定状态 - 手机号（显示手机号或"未设置"） */
    private TextView mobileValueText;
    /** 密码状态 */
    private TextView passwordHintText;
    /** 真实姓名信息 */
    private LinearLayout realNameLayout;
    /** 认证状态 - 真实姓名（显示真实姓名或"未设置"） */
    private TextView realNameText;
    /** 实名认证引导图标 */
    private ImageView realNameArrow;
    /** 修改密码 */
    private LinearLayout modifyPasswordLayout;
    /** 实名认证 */
    private LinearLayout certificationLayout;
    /** 设置 */
    private LinearLayout settingsLayout;
    /** 用户信息入口 */
    private LinearLayout userInfoEntryLayout;

    /** 当前用户是否已绑定手机号 */
    private boolean isPhoneBound = false;

    @Override
    public int getContentViewId() {
        return R.id.fragment_container;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sub_fragment_user_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // showContent runs first; initViews then binds every field and ends with refreshUserInfo,
        // which writes to those fields.
        showContent();
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 用户信息
        avatarView = findView(R.id.iv_avatar);
        userInfoLayout = findView(R.id.sub_my_user_info_layout);
        nicknameText = findView(R.id.tv_nickname);
        usernameText = findView(R.id.tv_username);
        mobileLabelText = findView(R.id.tv_user_mobile_label);
        logoutButton = findView(R.id.logout_button);

        // 统计值
        commentCountText = findView(R.id.comment_count_text);
        answerCountText = findView(R.id.answer_count_text);
        praiseCountText = findView(R.id.praised_count_text);

        // 账号安全状态
        bindPhoneLayout = findView(R.id.bind_phone_layout);
        mobileValueText = findView(R.id.tv_mobile_value);
        passwordHintText = findView(R.id.tv_password_hint);
        realNameLayout = findView(R.id.real_name_layout);
        realNameText = findView(R.id.tv_real_name_value);
        realNameArrow = findView(R.id.iv_real_name_arrow);
        modifyPasswordLayout = findView(R.id.modify_password_layout);

        // 功能列表
        certificationLayout = findView(R.id.certification_layout);
        settingsLayout = findView(R.id.settings_layout);
        userInfoEntryLayout = findView(R.id.sub_user_info_layout);

        // All entry rows share this fragment as listener, and onClick tells them apart by view id,
        // so a new row needs both a listener here and a case there. The real-name row is not
        // registered here; showRealName attaches its listener only while certification is
        // incomplete.
        bindPhoneLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        certificationLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        userInfoEntryLayout.setOnClickListener(this);

        // 退出登录按钮样式：圆角描边
        GradientDrawable drawable = new GradientDrawable();
        // density converts dp to pixels for a 20dp corner and a 1dp stroke, with the stroke
        // truncated to whole pixels; at density 1.5 that gives a 30px radius and a 1px stroke.
        drawable.setCornerRadius(20 * density);
        drawable.setStroke((int)(1 * density), Color.parseColor("#FFF3A6"));
        logoutButton.setBackground(drawable);
        logoutButton.setOnClickListener(this);

        // Must stay after all the findView calls above, since it writes to those fields.
        refreshUserInfo();
    }

    /**
     * 加载社区统计数据
     */
    private void loadCommunityStats() {
        // Counts reset to 0 first, so a logged-out user or an unusable response never shows
        // numbers left from a previous account.
        commentCountText.setText(String.valueOf(0));
        answerCountText.setText(String.valueOf(0));
        praiseCountText.setText(String.valueOf(0));

        // No request is made unless the user is logged in, user info is cached and httpClient is
        // available; in those cases the zeros stay.
        if (!UserInfoManager.getInstance().isLoggedIn()
                || UserInfoManager.getInstance().getUserInfo() == null
                || httpClient == null) {
            return;
        }

        int uid = UserInfoManager.getInstance().getUserInfo().getUid();
        httpClient.getCommunityUserCenter(uid, new ResultCallback<SubCommunityUserVo>() {
            @Override
            public void onSuccess(SubCommunityUserVo vo) {
                // Only onSuccess is handled. A response that is not OK, lacks data or lacks the
                // community stat block leaves the zeros in place.
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    SubCommunityUserVo.CommunityStatBean stat = vo.getData().getCommunity_stat();
                    if (stat != null) {
                        commentCountText.setText(String.valueOf(stat.getComment_verify_count()));
                        answerCountText.setText(String.valueOf(stat.getAnswer_verify_count()));
                        praiseCountText.setText(String.valueOf(stat.getBe_praised_count()));
                    }
                }
            }
        });
    }

    @Override
    protected void onUserStateRefresh() {
        super.onUserStateRefresh();
        // Re-reads user state whenever the base class reports a change, so the header and rows
        // follow login and logout.
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Account rows call checkLogin first and stop when it fails; settings and logout skip that
        // check.
        switch (v.getId()) {
            case R.id.sub_user_info_layout:
                if (checkLogin()) {
                    startFragment(new AuditUserInfoFragment());
                }
                break;
            case R.id.bind_phone_layout:
                if (checkLogin()) {
                    // 跳转绑定手机号页面
                    LhhUserInfoVo.DataBean info = UserInfoManager.getInstance().getUserInfo();
                    // Passes the current bound flag and the mobile number, or an empty string when
                    // no user info is cached. Uses request code 2001, which onFragmentResult
                    // watches.
                    startForResult(AuditBindPhoneFragment.newInstance(isPhoneBound, info == null ? "" : info.getMobile()), 2001);
                }
                break;
            case R.id.modify_password_layout:
                if (checkLogin()) {
                    // isPhoneBound holds the value from the last refresh; without a bound phone
                    // the user only gets a toast.
                    if (isPhoneBound) {
                        startFragment(new AuditResetPasswordFragment());
                    } else {
                        ToastUtils.showNormal(_mActivity, "您还未绑定手机号");
                    }
                }
                break;
            case R.id.certification_layout:
                // Opens certification with no prefilled name or ID number; the real-name row
                // instead passes the partial values it already has.
                openCertification(null, null, v);
                break;
            case R.id.settings_layout:
                startFragment(new Audit2UserMainFragment());
                break;
            case R.id.logout_button:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 2001 is phone binding and 2002 is certification. The refresh runs for any result code,
        // including a cancel, so the rows always match the cached user info.
        if (requestCode == 2001 || requestCode == 2002) {
            refreshUserInfo();
        }
    }

    private void openCertification(String realName, String idcard, View v) {
        if (!checkLogin()) return;
        // Request code 2002 makes onFragmentResult refresh when certification returns.
        startForResult(AuditCertificationFragment.newInstance(realName, idcard), 2002);
    }

    private void showRealName() {
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) return;
        String realName = userInfo.getReal_name();
        String idcard = userInfo.getIdcard();
        // A user counts as certified only when both name and ID number are non-empty. For example,
        // a name with an empty ID number still shows 未设置 and opens certification prefilled with
        // that name. When certified, both values are masked by DateUtils, joined by a comma, and
        // the arrow is hidden.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idcard)) {
            String encryptedName = DateUtils.hideName(realName);
            String encryptedIdCard = DateUtils.hideIdCard(idcard);
            realNameText.setText(encryptedName + "," + encryptedIdCard);
            realNameArrow.setVisibility(View.GONE);
        } else {
            realNameText.setText("未设置");
            realNameArrow.setVisibility(View.VISIBLE);
            // The lambda captures the values read now, so a later tap prefills whatever was cached
            // at this refresh.
            realNameLayout.setOnClickListener(v -> openCertification(realName, idcard, v));
        }
    }

    private void showUserInfo() {
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) return;

        // The rounded-corner radius is 2 × screen density in pixels, and ic_user_login shows while
        // the image loads.
        Glide.with(_mActivity)
                .asBitmap()
                .load(userInfo.getUser_icon())
                .transform(new RoundTransformation(_mActivity, (int) (2 * DensityUtils.getScreenDensity(_mActivity))))
                .placeholder(R.mipmap.ic_user_login)
                .into(avatarView);

        nicknameText.setText(userInfo.getUser_nickname());
        usernameText.setText("用户名：" + userInfo.getUsername());

        String mobile = userInfo.getMobile();
        // An empty or null mobile shows 未绑定 in the header, while showMobile uses 未设置 for the same
        // state in the security row.
        String mobileText = TextUtils.isEmpty(mobile) ? "未绑定" : mobile;
        mobileLabelText.setText("绑定手机：" + mobileText);
    }

    private void showMobile() {
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no cached user info, both the row text and isPhoneBound keep their values from the
        // previous refresh.
        if (userInfo != null) {
            String mobile = userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                mobileValueText.setText(mobile);
                isPhoneBound = true;
            } else {
                mobileValueText.setText("未设置");
                isPhoneBound = false;
            }
        }
    }

    /**
     * Logged out resets the avatar, nickname, phone and real-name rows and hides the logout
     * button; username and mobile label are cleared.
     */
    private void refreshUserInfo() {
        // The logged-in branch depends on cached user info, and each show method returns silently
        // when it is null. The stats request runs in both branches.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            showUserInfo();
            showMobile();
            showRealName();
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            avatarView.setImageResource(R.mipmap.ic_user_un_login);
            nicknameText.setText("未登录");
            usernameText.setText("");
            mobileLabelText.setText("");
            logoutButton.setVisibility(View.GONE);
            mobileValueText.setText("未设置");
            isPhoneBound = false;
            realNameText.setText("未设置");
            realNameArrow.setVisibility(View.VISIBLE);
        }
        loadCommunityStats();
    }

    private void showLogoutDialog() {
        // Only confirming calls UserInfoManager.logout; the dialog itself updates no views, so the
        // screen changes only when a refresh runs next.
        new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("是否退出登录")
                .setPositiveButton("是", SubUserMineFragment::onLogoutConfirm)
                .setNegativeButton("否", SubUserMineFragment::onLogoutCancel)
                .create().show();
    }

    private static void onLogoutConfirm(DialogInterface d, int v) {
        d.dismiss();
        UserInfoManager.getInstance().logout();
    }

    private static void onLogoutCancel(DialogInterface d, int v) {
        d.dismiss();
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // Inside AuditMainActivity the target opens in a separate FragmentHolderActivity with the
        // same request code, and the cast requires the target to be a BaseFragment. In any other
        // activity the inherited behaviour is used.
        if (_mActivity instanceof AuditMainActivity) {
            FragmentHolderActivity.startFragmentForResult(_mActivity, (BaseFragment) toFragment, requestCode);
        } else {
            super.startForResult(toFragment, requestCode);
        }
    }
}
