/*
 * Registers a new account through one of two forms held in a ViewAnimator: a username form with a
 * verification code and password, and a phone form with a password and its confirmation.
 * onBindView builds the action bar and title and then calls initViews, which binds every view and
 * ends with setupListeners. Submission is enabled only while the agreement checkbox is ticked.
 * Clicks are validated locally and then passed to AuditLoginViewModel, whose callbacks show a
 * loading state and route replies to onRegisterResult. A shared Handler, countdownRunnable and
 * countdownSeconds drive the resend countdown that starts after a code is sent.
 */
package com.quavizo.app.audit.view.login;

import a4.PhoneUtils2;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.vm.login.AuditLoginViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.user.VerificationCodeVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.report.ReportManager;
import com.quavizo.app.utils.DateUtils;

import config.FeatureFlags;

import app.config2.DebugUtils;
import config.PageConfig;

import app.util.ToastUtils;

public class AuditRegisterFragment extends BaseFragment<AuditLoginViewModel> implements View.OnClickListener {
    private LinearLayout containerLayout;
    private ViewAnimator viewAnimator;
    private LinearLayout usernameLayout;
    private EditText usernameInput;
    private EditText passwordInput;
    private FrameLayout codeButtonLayout;
    private TextView getCodeButton;
    private LinearLayout countdownLayout;
    private TextView countdownText;
    private EditText pwdInput;
    private CheckBox pwdVisibleCheck;
    private LinearLayout phoneLayout;
    private EditText phoneInput;
    private EditText newPwdInput;
    private CheckBox newPwdVisibleCheck;
    private EditText confirmPwdInput;
    private CheckBox confirmPwdVisibleCheck;
    private CheckBox agreementCheck;
    private TextView agreementToggleText;
    private TextView userAgreementText;
    private Button submitButton;
    private TextView switchModeText;
    private TextView privacyText;
    /**
     * One listener serves all three visibility checkboxes; onPasswordVisibilityChanged picks the
     * EditText by the checkbox id.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            AuditRegisterFragment.this.onPasswordVisibilityChanged(compoundButton, z);
        }
    };
    /**
     * Seconds left before another code can be requested; countdownRunnable decrements it and
     * resets it to 60 when the countdown finishes.
     */
    private int countdownSeconds = 60;
    Handler handler = new Handler();

    /**
     * Runs once per second on the handler. With the value at 60, the first run shows "59s". After
     * "0s" is shown, the next run takes the value to -1, shows the get-code button again, restores
     * the idle style, resets to 60 and stops reposting. The get-code button stays GONE while the
     * countdown runs.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds -= 1;
            if (countdownSeconds < 0) {
                getCodeButton.setVisibility(View.VISIBLE);
                countdownLayout.setVisibility(View.GONE);
                setCountdownStyle(false);
                countdownSeconds = 60;
                handler.removeCallbacks(this);
                return;
            }
            getCodeButton.setVisibility(View.GONE);
            countdownLayout.setVisibility(View.VISIBLE);
            setCountdownStyle(true);
            countdownText.setText(String.valueOf(countdownSeconds) + "s");
            handler.postDelayed(this, 1000);
        }
    };

    // 144: visible password text, 129: hidden password text
    private void setPasswordVisible(EditText editText,boolean z){
        if (z) {
            editText.setInputType(144);
        } else {
            editText.setInputType(129);
        }
        // Setting the input type moves the cursor, so it is put back at the end of the current
        // text.
        editText.setSelection(editText.getText().length());
    }

    private void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        viewAnimator = (ViewAnimator) findViewById(R.id.view_switcher);
        usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
        usernameInput = (EditText) findViewById(R.id.et_username_input);
        passwordInput = (EditText) findViewById(R.id.et_code_input);
        codeButtonLayout = (FrameLayout) findViewById(R.id.fl_code_button_layout);
        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        countdownLayout = (LinearLayout) findViewById(R.id.ll_countdown_layout);
        countdownText = (TextView) findViewById(R.id.tv_countdown_text);
        pwdInput = (EditText) findViewById(R.id.et_pwd_input);
        pwdVisibleCheck = (CheckBox) findViewById(R.id.cb_pwd_visible);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        phoneInput = (EditText) findViewById(R.id.et_phone_input);
        newPwdInput = (EditText) findViewById(R.id.et_new_pwd_input);
        newPwdVisibleCheck = (CheckBox) findViewById(R.id.cb_new_pwd_visible);
        confirmPwdInput = (EditText) findViewById(R.id.et_confirm_pwd_input);
        confirmPwdVisibleCheck = (CheckBox) findViewById(R.id.cb_confirm_pwd_visible);
        agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
        agreementToggleText = (TextView) findViewById(R.id.tv_agreement_toggle);
        userAgreementText = (TextView) findViewById(R.id.tv_user_agreement);
        submitButton = (Button) findViewById(R.id.btn_submit);
        switchModeText = (TextView) findViewById(R.id.tv_switch_mode);
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        setCountdownStyle(false);
        switchModeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // When the flag is set, the mode toggle is hidden and the animator moves to its next
        // child. The fade animations are set only after this call, so the initial switch is not
        // animated.
        if (FeatureFlags.HIDE_REGISTER_SWITCH) {
            switchModeText.setVisibility(View.GONE);
            viewAnimator.showNext();
        }
        newPwdVisibleCheck.setOnCheckedChangeListener(checkedChangeListener);
        pwdVisibleCheck.setOnCheckedChangeListener(checkedChangeListener);
        confirmPwdVisibleCheck.setOnCheckedChangeListener(checkedChangeListener);
        viewAnimator.setInAnimation(AnimationUtils.loadAnimation(this._mActivity, R.anim.anim_fade_in));
        viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(this._mActivity, R.anim.anim_fade_out));
        // setChecked fires the shared listener only if the box was unchecked, which then makes the
        // confirm field visible.
        confirmPwdVisibleCheck.setChecked(true);
        // Must run after the views above are bound, because setupListeners uses agreementCheck and
        // the agreement and privacy texts.
        setupListeners();
    }

    /**
     * A checkbox id that is not one of the three leaves every field unchanged.
     */
    private void onPasswordVisibilityChanged(CompoundButton compoundButton, boolean z) {
        int id = compoundButton.getId();
        if (id == R.id.cb_new_pwd_visible) {
            setPasswordVisible(newPwdInput, z);
        } else if (id == R.id.cb_confirm_pwd_visible) {
            setPasswordVisible(confirmPwdInput, z);
        } else if (id == R.id.cb_pwd_visible) {
            setPasswordVisible(pwdInput, z);
        }
    }

    /**
     * Styles the submit button for the agreement state. When enabled it gets a bottom-to-top
     * gradient, and when disabled a flat border colour. Both use a corner radius of 5 × density.
     * The button's enabled flag follows z, and the checkbox passed in gets the matching checked or
     * unchecked icon.
     */
    private void updateSubmitButton(CompoundButton compoundButton,boolean z) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(density * 5.0f);
        if (z) {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            gradientDrawable.setColors(new int[]{ContextCompat.getColor(this._mActivity, R.color.aq_gradient_start), ContextCompat.getColor(this._mActivity, R.color.aq_gradient_end)});
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(this._mActivity, R.color.aq_border));
        }
        this.submitButton.setBackground(gradientDrawable);
        this.submitButton.setTextColor(ContextCompat.getColor(this._mActivity, z ? R.color.aq_text_primary : R.color.aq_text_muted));
        this.submitButton.setEnabled(z);
        compoundButton.setButtonDrawable(z ? R.mipmap.ic_login_check : R.mipmap.ic_login_un_check);
    }

    private void requestVerificationCode(String phone) {
        if (this.mViewModel != null) {
            ((AuditLoginViewModel) this.mViewModel).loginByCode(phone, 1,new ResultCallback<VerificationCodeVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoading("获取验证码...");
                }
                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }
                @Override
                public void onSuccess(VerificationCodeVo verificationCodeVo) {
                    // A null reply does nothing. An OK reply starts the countdown through
                    // handler.post, so the first tick runs right away. Any other reply only shows
                    // the server message.
                    if (verificationCodeVo != null) {
                        if (verificationCodeVo.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity,_mActivity.getResources().getString(R.string.tip_verification_code_send_success));
                            handler.post(countdownRunnable);
                            return;
                        }
                        ToastUtils.showError(_mActivity,verificationCodeVo.getMsg());
                    }
                }
            });
        }
    }

    private boolean isUsernameMode() {
        // Compares the animator's visible child with the username container. Every other child
        // counts as phone mode.
        return viewAnimator.getCurrentView().getId() == R.id.ll_username;
    }

    private void onAgreementChanged(CompoundButton compoundButton, boolean z) {
        // Keeps the submit button's enabled state equal to the agreement checkbox.
        updateSubmitButton(compoundButton,z);
    }

    private void toggleAgreement(View view) {
        // Lets a tap on the text beside the checkbox flip it. The flip goes through the same
        // listener as a direct tap.
        agreementCheck.setChecked(!agreementCheck.isChecked());
    }

    private void openUserAgreement(View view) {
        Intent intent = new Intent(_mActivity, BrowserActivity.class);
        intent.putExtra("url", DebugUtils.USER_AGREEMENT_URL);
        // Uses request code 6000, the same as the privacy page. onFragmentResult matches only that
        // code.
        _mActivity.startActivityForResult(intent, 6000);
    }

    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(_mActivity, BrowserActivity.class);
        intent.putExtra("url", DebugUtils.PRIVACY_POLICY_URL);
        _mActivity.startActivityForResult(intent, 6000);
    }

    private void registerByUsername(final String username, String password, String pwd) {
        if (this.mViewModel != null) {
            ((AuditLoginViewModel) this.mViewModel).register(username, password, pwd, new ResultCallback<LhhUserInfoVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoading("正在注册...");
                }
                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }
                @Override
                public void onSuccess(LhhUserInfoVo userInfoVo) {
                    onRegisterResult(username,userInfoVo);
                }
            });
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure. The username must be
     * non-empty, then passwordInput (bound to the code field) must be non-empty. The password must
     * contain no Chinese characters and be 6 to 18 characters after trimming. For example, a
     * 5-character password is rejected, while 6 or 18 characters pass and 19 fail. Most warnings
     * reuse the offending field's hint text.
     */
    private void submitUsernameRegister() {
        String trim = usernameInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim) == true) {
            ToastUtils.showWarning(_mActivity,R.string.tip_username_can_not_empty);
            return;
        }
        String trim2 = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim2)) {
            ToastUtils.showWarning(_mActivity,passwordInput.getHint());
            return;
        }
        String trim3 = pwdInput.getText().toString().trim();
        if (DateUtils.containsChinese(trim3)) {
            ToastUtils.showWarning(_mActivity,"密码不支持中文");
            return;
        }
        if (TextUtils.isEmpty(trim3)) {
            ToastUtils.showWarning(_mActivity,pwdInput.getHint());
        } else if (trim3.length() < 6 || trim3.length() > 18) {
            ToastUtils.showWarning(_mActivity,pwdInput.getHint());
        } else {
            registerByUsername(trim, trim2, trim3);
        }
    }

    private void submitPhoneRegister() {
        String trim = phoneInput.getText().toString().trim();
        // Every failing case, including an empty field, shows the phone field's hint.
        if (!PhoneUtils2.isPhoneNumber(trim)) {
            ToastUtils.showWarning(_mActivity,phoneInput.getHint());
            return;
        }
        String trim2 = newPwdInput.getText().toString().trim();
        // The Chinese-character check runs before the empty and length checks, so it takes
        // priority.
        if (DateUtils.containsChinese(trim2)) {
            ToastUtils.showWarning(_mActivity,"密码不支持中文");
            return;
        }
        if (TextUtils.isEmpty(trim2)) {
            ToastUtils.showWarning(_mActivity,newPwdInput.getHint());
        } else if (trim2.length() < 6 || trim2.length() > 18) {
            ToastUtils.showWarning(_mActivity,newPwdInput.getHint());
        } else {
            // The confirm field is read only after the first password passes. Both trimmed strings
            // must match exactly before registerByPhone is called.
            String trim3 = confirmPwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(trim3)) {
                ToastUtils.showWarning(_mActivity,confirmPwdInput.getHint());
            } else if (TextUtils.equals(trim2, trim3)) {
                registerByPhone(trim,trim2);
            } else {
                ToastUtils.showWarning(_mActivity,"两次密码不一致");
            }
        }
    }

    /**
     * A non-OK reply or null data only shows the server message. On success the entered username
     * or phone is stored as a recent username, the user info is updated, the registration is reported
     * to the report channels, and the whole activity closes, not just this fragment. A null reply
     * does nothing.
     */
    private void onRegisterResult(String username,LhhUserInfoVo vo) {
        // Also hides loading here, in addition to the callback's onAfter.
        hideLoading();
        if (vo != null) {
            if (!vo.isStateOK() || vo.getData() == null) {
                ToastUtils.showError(_mActivity,vo.getMsg());
                return;
            }
            Logger.d(vo.getData().toString());
            ToastUtils.showSuccess("注册成功");
            UserInfoManager.getInstance().addRecentUsername(username);
            UserInfoManager.getInstance().updateUserInfo(vo.getData());
            ReportManager.getInstance().reportRegisterEvent(String.valueOf(vo.getData().getUid()), vo.getData().getUsername(), vo.getData().getTgid());
            _mActivity.finish();
        }
    }

    /**
     * Takes the code's target from usernameInput, not phoneInput. An empty value shows a warning
     * and sends no request.
     */
    private void onGetCodeClicked() {
        String trim = usernameInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showWarning(_mActivity,this._mActivity.getResources().getString(R.string.tip_username_can_not_empty));
            return;
        }
        requestVerificationCode(trim);
    }

    /**
     * Gives the code-button container a fill with a 12 × density corner radius. The fill uses the
     * primary colour while counting and the focus-border colour when idle.
     */
    private void setCountdownStyle(boolean z) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(density * 12.0f);
        if (z) {
            gradientDrawable.setColor(ContextCompat.getColor(this._mActivity, R.color.aq_primary_end));
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(this._mActivity, R.color.aq_border_focus));
        }
        this.codeButtonLayout.setBackground(gradientDrawable);
    }

    private void setupListeners() {
        // The listener is attached before the box is set to false. setChecked(false) on an already
        // unchecked box fires no callback, so updateSubmitButton is also called directly to force
        // the disabled style at start.
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                AuditRegisterFragment.this.onAgreementChanged(compoundButton,z);
            }
        });
        agreementCheck.setChecked(false);
        updateSubmitButton(agreementCheck,false);
        agreementToggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuditRegisterFragment.this.toggleAgreement(view);
            }
        });
        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuditRegisterFragment.this.openUserAgreement(view);
            }
        });
        // Without the flag, privacyText keeps its layout text and gets no click handler. With it,
        // the text is replaced and only its first character gets the primary text colour.
        if (FeatureFlags.SHOW_PRIVACY_POLICY) {
            StringBuilder sb = new StringBuilder("和《隐私协议》");
            SpannableString spannableString = new SpannableString(sb.toString());
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.aq_text_primary)), 0, 1, 17);
            privacyText.setText(spannableString);
            privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AuditRegisterFragment.this.openPrivacyPolicy(view);
                }
            });
        }
    }

    /**
     * phone is final so the success callback can record it as the recent username. The request
     * goes through the view model's sendSmsCode with the phone and password.
     */
    private void registerByPhone(final String phone, String pwd) {
        if (this.mViewModel != null) {
            ((AuditLoginViewModel) this.mViewModel).sendSmsCode(phone, pwd,new ResultCallback<LhhUserInfoVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoading("正在注册...");
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }

                @Override
                public void onSuccess(LhhUserInfoVo userInfoVo) {
                    onRegisterResult(phone,userInfoVo);
                }
            });
        }
    }

    @Override
    public Object getToolbarConfig() {
        return PageConfig.REGISTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq_fragment_register;
    }

    @Override
    public int getStateViewId() {
        return R.id.ll_container;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Submit dispatches on the form currently shown. The mode toggle advances the animator,
        // wrapping past its last child. It then sets the toggle text and title for whichever form
        // is now visible.
        if (id != R.id.btn_submit) {
            if (id == R.id.tv_get_code) {
                onGetCodeClicked();
            } else if (id == R.id.tv_switch_mode) {
                viewAnimator.showNext();
                if (isUsernameMode()) {
                    switchModeText.setText("用户名注册");
                    setTitleText("手机快速注册");
                    return;
                }
                switchModeText.setText("手机快速注册");
                setTitleText("用户名注册（不推荐）");
            }
        } else if (isUsernameMode()) {
            submitUsernameRegister();
        } else {
            submitPhoneRegister();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the runnable does not touch views after the fragment
        // is destroyed.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Returning from either browser page ticks the agreement box whatever the result code.
        // That in turn enables submit through the agreement listener.
        if (requestCode == 6000) {
            this.agreementCheck.setChecked(true);
        }
    }

    @Override
    public void onBindView(Bundle bundle) {
        super.onBindView(bundle);
        // The title bar is set before initViews, and the mode toggle later overwrites it with
        // setTitleText.
        initActionBar();
        setTitleBar("快速注册");
        initViews();
    }
}
