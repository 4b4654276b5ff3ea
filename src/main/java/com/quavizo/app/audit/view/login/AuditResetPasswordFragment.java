/*
 * Resets a password in three steps: request a verification code for the entered account, enter the
 * code, then set a new password. onBindView runs initViews, which binds the views, wires the
 * clicks and gives the confirm button a fixed gradient. After that it sets the title. A Handler,
 * countdownRunnable and countdownSeconds run a resend countdown once a code is sent. submitReset
 * checks the three fields and calls the view model's resetPassword. An OK reply pops this
 * fragment.
 */
package com.quavizo.app.audit.view.login;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.vm.login.AuditLoginViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.user.VerificationCodeVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.audit.view.kefu.AuditKefuCenterFragment;

import app.util.ToastUtils;

public class AuditResetPasswordFragment extends BaseFragment<AuditLoginViewModel> implements View.OnClickListener {
    private LinearLayout contentLayout;
    private EditText phoneInput;
    private EditText codeInput;
    private FrameLayout codeButtonLayout;
    private TextView getCodeButton;
    private LinearLayout countdownLayout;
    private TextView countdownText;
    private EditText newPwdInput;
    private CheckBox pwdVisibleCheck;
    private Button submitButton;
    private TextView contactServiceText;
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            AuditResetPasswordFragment.this.onPasswordVisibilityChanged(compoundButton, z);
        }
    };
    private int countdownSeconds = 60;
    Handler handler = new Handler();
    /**
     * Ticks once a second from 60, showing the bare number without an "s" suffix. After 0 is
     * shown, the next tick restores the get-code button and idle style, resets to 60 and stops.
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
            countdownText.setText(String.valueOf(countdownSeconds));
            handler.postDelayed(this, 1000);
        }
    };

    // 144: visible password text, 129: hidden password text
    private void setPasswordVisible(EditText editText, boolean z) {
        if (z) {
            editText.setInputType(144);
        } else {
            editText.setInputType(129);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_container);
        phoneInput = (EditText) findViewById(R.id.et_account_input);
        codeInput = (EditText) findViewById(R.id.et_code_input);
        codeButtonLayout = (FrameLayout) findViewById(R.id.fl_code_button_layout);
        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        countdownLayout = (LinearLayout) findViewById(R.id.ll_countdown_layout);
        countdownText = (TextView) findViewById(R.id.tv_countdown_text);
        newPwdInput = (EditText) findViewById(R.id.et_reset_pwd_input);
        pwdVisibleCheck = (CheckBox) findViewById(R.id.cb_new_pwd_visible);
        submitButton = (Button) findViewById(R.id.btn_confirm);
        contactServiceText = (TextView) findViewById(R.id.tv_contact_service);
        setCountdownStyle(false);
        pwdVisibleCheck.setOnCheckedChangeListener(checkedChangeListener);
        // Fires the visibility listener if the box was unchecked, so the new password starts
        // visible.
        pwdVisibleCheck.setChecked(true);
        getCodeButton.setOnClickListener(this);
        contactServiceText.setOnClickListener(this);
        // The contact-service text gets a click handler but is hidden right away, so openService
        // cannot be reached from it while it stays GONE.
        contactServiceText.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        // The confirm button has no enabled/disabled styling here and always gets a gradient with
        // a 5 × density corner radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(density * 5.0f);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        gradientDrawable.setColors(new int[]{ContextCompat.getColor(_mActivity, R.color.aq_gradient_start), ContextCompat.getColor(_mActivity, R.color.aq_gradient_end)});
        submitButton.setBackground(gradientDrawable);
    }

    private void requestVerificationCode(String phone) {
        if (this.mViewModel != null) {
            ((AuditLoginViewModel) this.mViewModel).loginByCode(phone,2, new ResultCallback<VerificationCodeVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoading("正在发送验证码");
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }

                @Override
                public void onSuccess(VerificationCodeVo verificationCodeVo) {
                    // A null reply does nothing. OK starts the countdown immediately, and any
                    // other state shows the server message.
                    if (verificationCodeVo != null) {
                        if (verificationCodeVo.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, _mActivity.getResources().getString(R.string.tip_verification_code_send_success));
                            handler.post(countdownRunnable);
                            return;
                        }
                        ToastUtils.showError(_mActivity,verificationCodeVo.getMsg());
                    }
                }
            });
        }
    }

    private void onPasswordVisibilityChanged(CompoundButton compoundButton, boolean z) {
        // Only the new-password checkbox is handled; other ids are ignored.
        if (compoundButton.getId() == R.id.cb_new_pwd_visible) {
            setPasswordVisible(newPwdInput, z);
        }
    }

    private void resetPassword(String phone, String code, String password) {
        if (this.mViewModel != null) {
            ((AuditLoginViewModel) this.mViewModel).resetPassword(phone, code, password, new ResultCallback<BaseVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseVo baseVo) {
                    // An OK reply shows a success toast and pops back to the previous fragment.
                    // Any other state shows the server message, and a null reply does nothing.
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity,"修改成功");
                            pop();
                            return;
                        }
                        ToastUtils.showError(baseVo.getMsg());
                    }
                }
            });
        }
    }

    private void setCountdownStyle(boolean z) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Corner radius is 13 × density. The primary colour is used while counting and the
        // focus-border colour when idle.
        gradientDrawable.setCornerRadius(density * 13.0f);
        if (z) {
            gradientDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.aq_primary_end));
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.aq_border_focus));
        }
        codeButtonLayout.setBackground(gradientDrawable);
    }

    /**
     * Checks only that each trimmed field is non-empty, in this order: account, new password,
     * code. The call then passes account, code and password, which differs from the order they are
     * read in.
     */
    public void submitReset() {
        String trim = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showWarning(_mActivity, R.string.tip_username_can_not_empty);
            return;
        }
        String trim2 = newPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim2)) {
            ToastUtils.showWarning(_mActivity,"请输入新密码");
            return;
        }
        String trim3 = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim3)) {
            ToastUtils.showWarning(_mActivity, R.string.tip_verification_code_hint);
        } else {
            resetPassword(trim,trim3,trim2);
        }
    }

    public void openService() {
        // Pushes the customer-service fragment onto this fragment's stack.
        start(new AuditKefuCenterFragment());
    }

    public void onGetCodeClicked() {
        // The account field must be non-empty before a code is requested.
        String trim = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showWarning(_mActivity,R.string.tip_username_can_not_empty);
            return;
        }
        requestVerificationCode(trim);
    }

    @Override
    public Object getToolbarConfig() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq_fragment_reset_password;
    }

    @Override
    public int getStateViewId() {
        return R.id.ll_container;
    }

    @Override
    public void onClick(View view) {
        // Confirm submits the reset, the contact text opens customer service and the get-code text
        // requests a code. Other ids are ignored.
        int id = view.getId();
        if (id != R.id.btn_confirm) {
            if (id != R.id.tv_contact_service) {
                if (id == R.id.tv_get_code) {
                    onGetCodeClicked();
                }
            } else {
                openService();
            }
        } else {
            submitReset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending countdown tick so it cannot update views after destruction.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onBindView(Bundle bundle) {
        super.onBindView(bundle);
        initActionBar();
        // Views are bound before the title is set, the reverse of the register screen.
        initViews();
        setTitleBar("忘记密码");
    }
}
