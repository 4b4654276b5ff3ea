/*
 * A profile screen: initView sets up the title bar, then initViews binds the views, styles them,
 * wires the click handlers and fills them from the user info held by the UserInfoManager
 * singleton. The three refresh methods each read that info on their own and write it into the
 * views. refreshMobile also sets mobileBound, which onClick reads to build the bind-phone screen
 * and to allow or block password reset. The phone and certification screens are started with
 * request codes 2001 and 2002, and onFragmentResult calls refreshInfo for either code so the rows
 * show the changed data.
 */
package com.quavizo.app.audit.view.user;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.audit.view.kefu.AuditKefuCenterFragment;
import com.quavizo.app.audit.view.login.AuditResetPasswordFragment;
import com.quavizo.app.glide.RoundTransformation;
import com.quavizo.app.utils.DateUtils;

import app.config2.DebugUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * 审核版个人中心
 */
public class AuditUserMainFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout rootLayout;
    private LinearLayout headerLayout;
    private AppCompatImageView avatarImage;
    private TextView nicknameText;
    private TextView usernameText;
    private TextView boundPhoneText;
    private LinearLayout infoPanel;
    
    private LinearLayout certificationLayout;
    private LinearLayout bindPhoneLayout;
    private LinearLayout modifyPasswordLayout;
    private LinearLayout policyLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout cancelAccountLayout;
    private LinearLayout icpLayout;

    private TextView mobileText;
    private TextView certificationText;
    private ImageView certificationArrow;
    private TextView icpText;

    /**
     * Set only by refreshMobile and left unchanged when user info is null. onClick reads it to
     * choose the bind-phone arguments and to allow password reset.
     */
    private boolean mobileBound = false;

    private Button logoutButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_user_main;
    }

    @Override
    public int getContainerId() {
        return R.id.rootLayout;
    }

    @Override
    public Object createViewModel() {
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionBar();

        setTitle("个人中心");
        setBackIcon(R.mipmap.ic_actionbar_back_white);
        setTitleBottomLineVisibility(View.GONE);
        setTitleBarBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f0f0f0));

        // Runs after the title bar is set up, because it binds and fills the content views.
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) findView(R.id.rootLayout);
        avatarImage = (AppCompatImageView) findView(R.id.avatar_image);
        headerLayout = (LinearLayout) findView(R.id.header_layout);
        nicknameText = (TextView) findView(R.id.nickname_text);
        usernameText = (TextView) findView(R.id.username_text);
        boundPhoneText = (TextView) findView(R.id.bound_phone_text);
        infoPanel = (LinearLayout) findView(R.id.info_panel);

        bindPhoneLayout = (LinearLayout) findView(R.id.layout_bind_phone);
        mobileText = (TextView) findView(R.id.mobile_text);
        certificationLayout = (LinearLayout) findView(R.id.layout_certification);
        certificationText = (TextView) findView(R.id.certification_text);
        certificationArrow = (ImageView) findView(R.id.certification_arrow);
        policyLayout = (LinearLayout) findView(R.id.layout_policy);
        feedbackLayout = (LinearLayout) findView(R.id.layout_feedback);
        modifyPasswordLayout = (LinearLayout) findView(R.id.layout_modify_password);
        logoutButton = (Button) findView(R.id.btn_logout);

        cancelAccountLayout = (LinearLayout) findView(R.id.layout_cancel_account);
        icpLayout = (LinearLayout) findView(R.id.layout_icp);
        icpText = (TextView) findView(R.id.icp_text);

        // certificationLayout is not registered here; refreshCertification sets or removes its
        // listener depending on whether certification is complete.
        bindPhoneLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        cancelAccountLayout.setOnClickListener(this);
        icpLayout.setOnClickListener(this);

        GradientDrawable buttonBg = new GradientDrawable();
        // The radius scales with screen density; for example, a density of 3.0 gives 60 px.
        buttonBg.setCornerRadius(20 * density);
        buttonBg.setColor(Color.parseColor("#FFFFFF"));
        logoutButton.setBackground(buttonBg);

        GradientDrawable infoPanelBg = new GradientDrawable();
        infoPanelBg.setCornerRadius(20 * density);
        infoPanelBg.setColor(ContextCompat.getColor(_mActivity, R.color.color_f0f0f0));
        infoPanel.setBackground(infoPanelBg);

        logoutButton.setOnClickListener(this);
        // Called only after every view is bound, because the refresh methods write straight into
        // these fields.
        refreshInfo();

        String icpNumber = "渝ICP备19007434号-3A";
        // The ICP row and its divider are always shown or hidden together, and the text is set
        // only when the row is shown.
        if (TextUtils.isEmpty(icpNumber)) {
            icpLayout.setVisibility(View.GONE);
            findView(R.id.divider_icp).setVisibility(View.GONE);
        } else {
            icpLayout.setVisibility(View.VISIBLE);
            findView(R.id.divider_icp).setVisibility(View.VISIBLE);
            icpText.setText(icpNumber);
        }
    }

    private void openCertification(String realName, String idCardNumber, View view) {
        AuditCertificationFragment certificationFragment = AuditCertificationFragment.newInstance(realName, idCardNumber);
        // Code 2002 makes onFragmentResult refresh the screen when the certification screen
        // returns.
        startForResult(certificationFragment, 2002);
    }

    /**
     * Dismisses the dialog, clears the login through the manager, then pops this screen off the
     * stack.
     */
    private void logout(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserInfoManager.getInstance().logout();
        pop();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void refreshMobile() {
        LhhUserInfoVo.DataBean userInfoVo = UserInfoManager.getInstance().getUserInfo();
        // When user info is null, both the text and mobileBound keep their previous values.
        if (userInfoVo != null) {
            String mobileValue = userInfoVo.getMobile();
            if (!TextUtils.isEmpty(mobileValue)) {
                mobileText.setText(mobileValue);
                mobileBound = true;
            } else {
                mobileText.setText("未设置");
                mobileBound = false;
            }
        }
    }

    /**
     * Each of the three steps fetches user info on its own, so calling this again after a child
     * screen returns picks up any changes.
     */
    private void refreshInfo() {
        refreshProfile();
        refreshMobile();
        refreshCertification();
    }

    private void refreshCertification() {
        LhhUserInfoVo.DataBean userInfoVo = UserInfoManager.getInstance().getUserInfo();
        if (userInfoVo != null) {
            final String realName = userInfoVo.getReal_name();
            final String idCardNumber = userInfoVo.getIdcard();
            // The row stays open while either value is empty. For example, a name with an empty ID
            // number still shows the unset label and the arrow, and the tap passes both values as
            // they stand.
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNumber)) {
                certificationText.setText("未设置");
                certificationArrow.setVisibility(View.VISIBLE);
                certificationLayout.setOnClickListener(v -> openCertification(realName, idCardNumber, v));
            } else {
                String maskedName = DateUtils.maskName(realName);
                String maskedIdCard = DateUtils.maskIdCard(idCardNumber);
                certificationText.setText(maskedName + "," + maskedIdCard);
                certificationArrow.setVisibility(View.GONE);
                // Removes the earlier listener, so tapping a completed row does nothing.
                certificationLayout.setOnClickListener(null);
            }
        }
    }

    private void refreshProfile() {
        LhhUserInfoVo.DataBean userInfoVo = UserInfoManager.getInstance().getUserInfo();
        if (userInfoVo == null) {
            return;
        }

        // Loads the avatar as a bitmap with corners rounded to 3 × density, truncated to int; for
        // example, density 2.75 gives 8 px. The placeholder shows until the image loads.
        Glide.with(_mActivity)
                .asBitmap()
                .load(userInfoVo.getUser_icon())
                .transform(new RoundTransformation(_mActivity, (int) (DensityUtils.getDensity(_mActivity) * 3)))
                .placeholder(R.mipmap.ic_user_login)
                .into(avatarImage);

        nicknameText.setText("昵称：" + userInfoVo.getUser_nickname());
        usernameText.setText("用户名：" + userInfoVo.getUsername());

        String phone = userInfoVo.getMobile();
        // An empty mobile number is shown here with a different label from the one refreshMobile
        // uses for the same value.
        if (TextUtils.isEmpty(phone)) {
            phone = "未绑定";
        }
        boundPhoneText.setText("绑定手机：" + phone);
    }

    /**
     * "Yes" logs out and leaves the screen; "No" only closes the dialog.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("是否退出登录")
                .setPositiveButton("是", (dialog, which) -> logout(dialog, which))
                .setNegativeButton("否", (dialog, which) -> dismissDialog(dialog, which))
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_bind_phone) {
            // When a phone is bound, the number text set by refreshMobile is passed on; otherwise
            // an empty string is passed. Code 2001 triggers a refresh when that screen returns.
            startForResult(AuditBindPhoneFragment.newInstance(mobileBound, mobileBound ? mobileText.getText().toString() : ""), 2001);
        } else if (viewId == R.id.layout_modify_password) {
            // Password reset needs a bound phone; without one, a warning toast is shown instead.
            if (mobileBound) {
                start(new AuditResetPasswordFragment());
            } else {
                ToastUtils.showWarning(_mActivity, "您还未绑定手机号");
            }
        } else if (viewId == R.id.layout_policy) {
            BrowserActivity.open(_mActivity, DebugUtils.privacyPolicyUrl);
        } else if (viewId == R.id.layout_feedback) {
            start(new AuditKefuCenterFragment());
        } else if (viewId == R.id.btn_logout) {
            showLogoutDialog();
        } else if (viewId == R.id.layout_cancel_account) {
            // Started without a request code, so returning from it does not refresh this screen.
            startFragment(new AuditCancellationAccountFragment());
        } else if (viewId == R.id.layout_icp) {
            BrowserActivity.open(_mActivity, "https://beian.miit.gov.cn/");
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // resultCode is not checked, so the screen refreshes even when the child screen returns
        // without a change.
        if (requestCode == 2001 || requestCode == 2002) {
            refreshInfo();
        }
    }
}
