/*
 * Runs the password login screen. initView hides the title bar and then binds the views, prefills
 * the last username and shows the recent-account dropdown only when recent names exist. The login
 * button stays grey and disabled until the agreement checkbox is ticked. The checkbox listener, a
 * tap on the agreement label and the return from either agreement page all end in
 * updateLoginButtonState. A login click trims and checks both fields, then doLogin calls the view
 * model, whose callback shows and hides a loading indicator and, on a non-null payload, records
 * the username and closes the page.
 */
package com.quavizo.app.audit.view.login;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.vm.login.AuditLoginViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserActivity;

import java.util.List;

import app.config2.DebugUtils;
import config.PageConfig;
import storage.prefs.PreferenceHelper;
import config.FeatureFlags;
import app.util.ToastUtils;

public class AuditLoginFragment extends BaseFragment<AuditLoginViewModel> implements View.OnClickListener {

    private AppCompatEditText accountInput;
    private ImageView accountDropdownButton;
    private AppCompatEditText passwordInput;
    private CheckBox passwordVisibleCheckBox;
    private Button loginButton;
    private TextView registerText;
    private TextView forgotPasswordText;
    private ImageView backImage;

    // 协议相关
    private LinearLayout agreementLayout;  // 协议相关布局的容器
    private CheckBox agreementCheckBox;    // 协议勾选CheckBox
    private TextView agreementText;        // "登录即同意"
    private TextView userAgreementText;    // 用户协议超链接
    private TextView privacyPolicyText;    // 隐私协议超链接

    /**
     * Held as a field and attached to the visibility checkbox during binding; it forwards to
     * onPasswordToggle, which filters by view id.
     */
    CompoundButton.OnCheckedChangeListener passwordToggleListener = this::onPasswordToggle;

    /**
     * 处理密码显示/隐藏逻辑
     */
    private void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the caret, so it is put back at the end of the current
        // text, for example at index 6 for a six-character password.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 初始化视图与逻辑
     */
    private void initViews() {
        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        accountDropdownButton = findViewById(R.id.iv_account);
        passwordVisibleCheckBox = findViewById(R.id.passwordVisibleCheckBox);
        loginButton = findViewById(R.id.btn_login);
        registerText = findViewById(R.id.tv_register);
        forgotPasswordText = findViewById(R.id.tv_forgot_password);
        backImage = findViewById(R.id.iv_back);

        agreementCheckBox = findViewById(R.id.agreementCheckBox);
        // 文本改为登录即同意
        agreementText = findViewById(R.id.agreement_text);
        agreementText.setText("登录即同意");

        userAgreementText = findViewById(R.id.user_agreement_text);
        privacyPolicyText = findViewById(R.id.privacy_policy_text);
        // 协议相关布局容器
        agreementLayout = findViewById(R.id.agreement_layout);

        backImage.setOnClickListener(this::onBackClick);

        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        accountDropdownButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        passwordVisibleCheckBox.setOnCheckedChangeListener(passwordToggleListener);

        GradientDrawable drawable = new GradientDrawable();
        // The radius is 5 scaled by the screen density, so 15 px at density 3.
        drawable.setCornerRadius(5 * density);
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        // Gradient runs from the first colour at the bottom to the second at the top.
        // initAgreement later replaces this background with the grey disabled look, because the
        // agreement box starts unchecked.
        drawable.setColors(new int[]{ContextCompat.getColor(_mActivity, R.color.color_lhh_ff6b24),
                ContextCompat.getColor(_mActivity, R.color.color_lhh_ff8339)});
        loginButton.setBackground(drawable);

        // Prefill only when a last username exists; the caret goes to the end so typing appends.
        String lastUsername = UserInfoManager.getInstance().getLastUsername();
        if (!TextUtils.isEmpty(lastUsername)) {
            accountInput.setText(lastUsername);
            accountInput.setSelection(accountInput.getText().length());
        }

        // Only cached model types 0 and 1 show the filing-number line; any other value hides it.
        int cachedIndexModelType = new PreferenceHelper(_mActivity, "SP_MARKET_INIT").getInt("SP_MARKET_INIT_INDEX_MODEL_TYPE");
        if (cachedIndexModelType == 0 || cachedIndexModelType == 1) {
            String icp = "渝ICP备19007434号-3A";
            if (TextUtils.isEmpty(icp)) {
                findViewById(R.id.tv_icp_number).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_icp_number).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_icp_number)).setText("APP备案码：" + icp);
            }
        } else {
            findViewById(R.id.tv_icp_number).setVisibility(View.GONE);
        }
        // The listener is attached whether or not the view is shown; a GONE view receives no
        // clicks, so the link only works when the line is visible.
        findViewById(R.id.tv_icp_number).setOnClickListener(this::openIcpLink);

        List<String> usernames = UserInfoManager.getInstance().getRecentUsernames();
        // With no recent usernames the dropdown button is hidden, so showAccountDialog is normally
        // reached only when the list was non-empty at binding time.
        if (usernames == null || usernames.size() == 0) {
            accountDropdownButton.setVisibility(View.GONE);
        } else {
            accountDropdownButton.setVisibility(View.VISIBLE);
        }

        initAgreement();
    }

    /**
     * Drives both the login button and the agreement checkbox icon from one boolean. Checked gives
     * the orange gradient, white text and an enabled button. Unchecked gives a flat grey fill,
     * grey text and a disabled button. buttonView is expected to be the agreement checkbox, whose
     * drawable is swapped.
     */
    private void updateLoginButtonState(CompoundButton buttonView, boolean isChecked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5 * density);

        if (isChecked) {
            drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            drawable.setColors(new int[]{ContextCompat.getColor(_mActivity, R.color.color_lhh_ff6b24),
                    ContextCompat.getColor(_mActivity, R.color.color_lhh_ff8339)});
        } else {
            drawable.setColor(ContextCompat.getColor(_mActivity, R.color.color_lhh_c9c9c9));
        }

        loginButton.setBackground(drawable);
        loginButton.setTextColor(ContextCompat.getColor(_mActivity, isChecked ? R.color.white : R.color.color_666655));
        loginButton.setEnabled(isChecked);
        buttonView.setButtonDrawable(isChecked ? R.mipmap.ic_login_check : R.mipmap.ic_login_un_check);
    }

    private void onBackClick(View view) {
        pop();
    }

    private void openIcpLink(View view) {
        BrowserActivity.launch(_mActivity, "https://beian.miit.gov.cn/");
    }

    private void onPasswordToggle(CompoundButton buttonView, boolean isChecked) {
        // Guards against the shared listener being attached to a button other than the password
        // visibility checkbox.
        if (buttonView.getId() == R.id.passwordVisibleCheckBox) {
            setPasswordVisible(passwordInput, isChecked);
        }
    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        updateLoginButtonState(buttonView, isChecked);
    }

    private void toggleAgreement(View view) {
        // Flipping the state makes the checkbox fire onAgreementChecked, so the button style
        // follows without a direct call.
        agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
    }

    private void openUserAgreement(View view) {
        Intent userAgreementUrl = new Intent(_mActivity, BrowserActivity.class);
        userAgreementUrl.putExtra("url", DebugUtils.userAgreementUrl);
        // 返回后在 onFragmentResult 中自动勾选协议
        _mActivity.startActivityForResult(userAgreementUrl, 6001);
    }

    private void openPrivacyPolicy(View view) {
        Intent userAgreementUrl = new Intent(_mActivity, BrowserActivity.class);
        userAgreementUrl.putExtra("url", DebugUtils.privacyPolicyUrl);
        _mActivity.startActivityForResult(userAgreementUrl, 6001);
    }

    /**
     * Creates the fragment with an empty argument bundle so later code can add arguments without a
     * null check.
     */
    public static AuditLoginFragment newInstance() {
        AuditLoginFragment loginFragment = new AuditLoginFragment();
        loginFragment.setArguments(new Bundle());
        return loginFragment;
    }

    private void initAgreement() {
        // 监听协议勾选
        agreementCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);
        // 默认不勾选
        agreementCheckBox.setChecked(false);
        // 初始化登录按钮状态
        updateLoginButtonState(agreementCheckBox, false);
        // 点击“登录即同意”文字，切换复选框
        agreementText.setOnClickListener(this::toggleAgreement);
        // 点击用户协议
        userAgreementText.setOnClickListener(this::openUserAgreement);
        // 按开关显示隐私协议超链接
        if (FeatureFlags.privacyPolicyEnabled) {
            // Runs only when the feature flag is on; otherwise the privacy link keeps its layout
            // text and gets no click handler.
            String text = "和《隐私协议》";
            SpannableString spannableString = new SpannableString(text);
            // The span covers indices 0 to 1, exclusive of 1, so only the leading character is
            // white and the rest keeps the TextView's own colour.
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.white)),
                    0,
                    1, // "和"
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            privacyPolicyText.setText(spannableString);
            privacyPolicyText.setOnClickListener(this::openPrivacyPolicy);
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionBar();
        setTitleText("");
        setTitleBarVisibility(View.GONE);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_login;
    }

    @Override
    public int getContainerId() {
        return R.id.rl_container;
    }

    @Override
    public Object getTitle() {
        return PageConfig.loginTitle;
    }

    public void showAccountDialog() {
        // The list is read again here rather than cached, so names added since binding appear; an
        // empty or null list means no dialog.
        List<String> accounts = UserInfoManager.getInstance().getRecentUsernames();
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        for (String a : accounts) {
            Logger.d("account:" + a);
        }

        // The array is captured by the item listener, and the index `which` from the dialog
        // selects the matching name.
        String[] items = accounts.toArray(new String[accounts.size()]);

        new AlertDialog.Builder(_mActivity)
                .setTitle("请选择账号")
                .setItems(items, (dialog, which) -> {
                    // Choosing a name only fills the account field; the password is left for the
                    // user to type.
                    accountInput.setText(items[which]);
                    accountInput.setSelection(accountInput.getText().length());
                })
                .create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Input is trimmed first, so whitespace-only entries count as empty and the
                // field's hint is shown as the warning; "  bob " becomes "bob".
                String username = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showWarning(_mActivity, accountInput.getHint());
                    return;
                }
                // The password is trimmed too, so leading and trailing spaces are never sent to
                // the view model.
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showWarning(_mActivity, passwordInput.getHint());
                    return;
                }
                doLogin(username, password);
                break;
            case R.id.tv_register:
                // Register and reset pages are pushed onto this fragment's stack, so back returns
                // here.
                start(new AuditRegisterFragment());
                break;
            case R.id.tv_forgot_password:
                start(new AuditResetPasswordFragment());
                break;
            case R.id.iv_account:
                showAccountDialog();
                break;
        }
    }

    private void doLogin(String username, String password) {
        // When no view model is attached, a valid login click does nothing and shows no message.
        if (null != mViewModel) {
            // The callback's onStart and onFinish bracket the request with the loading indicator;
            // onFinish is where it is hidden, separately from the success handling.
            mViewModel.loginByPassword(username, password, new ResultCallback<LhhUserInfoVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading("正在登录...");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onSuccess(LhhUserInfoVo data) {
                    // Success means a non-null payload; only then is the name stored in the recent
                    // list and the page closed. A null data object shows a generic failure message
                    // in the else branch.
                    if (data != null && data.getData() != null) {
                        Logger.d(data.getData().toString());
                        ToastUtils.showSuccess("登录成功");
                        // The trimmed username captured from onClick is what goes into the recent
                        // list and feeds the dropdown next time.
                        UserInfoManager.getInstance().addRecentUsername(username);
                        pop();
                    } else {
                        // When the wrapper is present but its payload is null, the server's
                        // message from getMsg is shown instead.
                        ToastUtils.showError(_mActivity, data != null ? data.getMsg() : "登录失败");
                    }
                }
            });
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the agreement request code is handled; other codes fall through to the base class
        // alone.
        if (requestCode == 6001) {
            agreementCheckBox.setChecked(true);
        }
    }
}
