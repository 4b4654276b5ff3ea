/*
 * Asks the signed-in user for their password to confirm account cancellation and sends it, with
 * the stored uid and token, through the view model's bindAccount. A state-OK reply swaps the
 * verify layout for the success layout. From then on the back button and the toolbar back action
 * both log out through UserInfoManager, relaunch AuditMainActivity with the stored extra tags and
 * finish the current activity. The username, uid and token all come from UserInfoManager.
 */
package com.quavizo.app.audit.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.quavizo.app.audit.vm.login.AuditUserViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;

import app.util.ToastUtils;

public class AuditCancellationConformFragment extends BaseFragment<AuditUserViewModel> {

    private LinearLayout verifyLayout;
    private TextView usernameView;
    private EditText passwordEdit;
    private Button verifyButton;
    private LinearLayout successLayout;
    private Button backButton;

    private void initViews() {
        verifyLayout = (LinearLayout) findView(R.id.verify_layout);
        usernameView = (TextView) findView(R.id.username_view);
        passwordEdit = (EditText) findView(R.id.password_edit);
        verifyButton = (Button) findView(R.id.btn_next_agreement);
        successLayout = (LinearLayout) findView(R.id.success_layout);
        backButton = (Button) findView(R.id.back_button);

        // 默认显示验证界面
        verifyLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);

        // 显示用户名（如果有用户信息）
        if (UserInfoManager.getInstance().isLoggedIn()) {
            // The username line is filled only for a logged-in user; otherwise it keeps the text
            // from the layout.
            usernameView.setText("用户名：" + UserInfoManager.getInstance().getUserInfo().getUsername());
        }

        // 点击验证
        verifyButton.setOnClickListener(this::onVerifyClick);
        // 点击返回（退出当前账号）
        backButton.setOnClickListener(this::onLogoutClick);
    }

    private void onVerifyClick(View view) {
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showWarning("请输入密码");
            return;
        }

        // The uid and token are read from the stored user info at tap time; only the password
        // comes from the page.
        requestCancellation(UserInfoManager.getInstance().getUserInfo().getUid(), UserInfoManager.getInstance().getUserInfo().getToken(), password);
    }

    private void requestCancellation(int uid, String token, String password) {
        if (viewModel != null) {
            // A failed reply shows the server message and leaves the verify layout in place, so
            // the password can be entered again.
            viewModel.bindAccount(uid, token, password, new ResultCallback() {
                @Override
                public void onResult(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            verifyLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);

                            // After success the toolbar back action is routed to the back button,
                            // so leaving through the toolbar also logs out.
                            setActionBackBarClickListener(view -> onBackBarClick(view));
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }

                    }
                }

                private void onBackBarClick(View view) {
                    backButton.performClick();
                }
            });
        }
    }

    /**
     * Clears the session before the main activity is launched, then finishes this activity so its
     * pages leave the back stack.
     */
    private void onLogoutClick(View view) {
        // 清除用户信息
        UserInfoManager.getInstance().logout();
        // 跳转到首页
        AuditMainActivity.launch(_mActivity, UserInfoManager.getInstance().getExtraTags());
        _mActivity.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        setToolbarTitle("验证身份");
        initViews();
    }

    @Override
    public int getContainerId() {
        return R.id.fl_fragment_container;
    }

    @Override
    public Object getStateView() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_audit_cancellation_conform;
    }
}
