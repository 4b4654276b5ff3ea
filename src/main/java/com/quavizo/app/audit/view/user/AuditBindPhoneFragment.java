/*
 * Lets the user bind a phone number or, when opened with isSetBindPhone true, unbind the number
 * already stored in UserInfoManager, each confirmed by an SMS code. newInstance puts the mode into
 * the arguments, and initData reads it before initViews so that the title, layout and button label
 * match the mode. onClick sends the send-code and submit taps down the bind or unbind path. Each
 * request goes through AuditUserViewModel with a ResultCallback that shows a loading indicator
 * between onStart and onFinish. A successful code request starts countdownTask on handler, and a
 * successful bind or unbind updates UserInfoManager, sets RESULT_OK and pops the fragment.
 */
package com.quavizo.app.audit.view.user;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.vm.login.AuditUserViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.user.BindPhoneTempVo;
import com.quavizo.app.core.data.model.user.VerificationCodeVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.audit.view.kefu.AuditKefuCenterFragment;
import com.quavizo.app.utils.DateUtils;

import app.util.ToastUtils;

public class AuditBindPhoneFragment extends BaseFragment<AuditUserViewModel> implements View.OnClickListener {

    private LinearLayout toolbarLayout;
    private LinearLayout infoLayout;
    private TextView unbindHintView;

    private LinearLayout mobileLayout;
    private EditText mobileEdit;

    private LinearLayout codeLayout;
    private EditText codeEdit;
    private TextView sendCodeView;
    private LinearLayout countdownLayout;
    private TextView countdownView;

    private Button submitButton;
    private TextView contactServiceView;

    /**
     * Chooses the mode: false binds a number the user types, true unbinds the stored number. It is
     * set only from the arguments in initData.
     */
    private boolean isSetBindPhone = false;
    /**
     * Copied from the "mob" argument; the requests take their number from the input box or from
     * UserInfoManager instead.
     */
    private String mobile;


    /**
     * Sends the typed number and code through updateUserInfo. A state-OK reply sets RESULT_OK for
     * the caller, stores the new number (this parameter, not the mobile field) in UserInfoManager
     * and pops back. A failed reply shows the server message and keeps the page open. A null reply
     * shows nothing, and onFinish still hides the loading indicator.
     */
    private void bindPhone(String mobile, String code) {

        // Without a view model the submit tap does nothing and shows no toast.
        if (viewModel != null) {
            viewModel.updateUserInfo(mobile, code, new ResultCallback<BindPhoneTempVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading("");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onResult(BindPhoneTempVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity,"绑定成功");
                            setFragmentResult(RESULT_OK, null);
                            UserInfoManager.getInstance().updateMobile(mobile);
                            pop();
                        } else {
                            ToastUtils.showError(_mActivity,data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Seconds left before another code may be requested; countdownTask counts it down and puts it
     * back to 60 when done, so each new run starts from 60.
     */
    private int countdownSeconds = 60;
    Handler handler = new Handler();
    /**
     * Runs once per second on the main-thread handler. Example: posted after a successful code
     * request, the first run drops 60 to 59, shows 59 and hides the send link. After about 60 runs
     * it shows 0, and the next run drops the value to -1, resets it to 60, shows the send link
     * again and stops reposting itself.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds < 0) {
                countdownSeconds = 60;
                sendCodeView.setVisibility(View.VISIBLE);
                countdownLayout.setVisibility(View.GONE);
                // Clears any other pending post of this task; this branch makes no new
                // postDelayed, so the countdown stops here.
                handler.removeCallbacks(this);
            } else {
                sendCodeView.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.VISIBLE);
                countdownView.setText(String.valueOf(countdownSeconds));
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Looks up the views, styles them, sets the click handlers and then lays the page out for the
     * current mode. It must run after isSetBindPhone has been read from the arguments.
     */
    private void initViews() {
        toolbarLayout = (LinearLayout) findView(R.id.fl_fragment_container);
        infoLayout = (LinearLayout) findView(R.id.info_layout);
        unbindHintView = (TextView) findView(R.id.unbind_hint_view);

        mobileLayout = (LinearLayout) findView(R.id.mobile_layout);
        mobileEdit = (EditText) findView(R.id.mobile_edit);
        codeLayout = (LinearLayout) findView(R.id.code_layout);
        codeEdit = (EditText) findView(R.id.code_edit);
        sendCodeView = (TextView) findView(R.id.send_code_view);
        countdownLayout = (LinearLayout) findView(R.id.countdown_layout);
        countdownView = (TextView) findView(R.id.countdown_view);
        submitButton = (Button) findView(R.id.submit_button);
        contactServiceView = (TextView) findView(R.id.contact_service_view);

        // 初始化所有按钮样式
        initButtonStyles();

        // 设置点击监听
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        contactServiceView.setOnClickListener(this);

        // Bind mode: the number is typed in, so the input stays editable and the unbind hint is
        // hidden.
        if (!isSetBindPhone) {
            mobileEdit.setEnabled(true);
            submitButton.setText("绑定手机");
            contactServiceView.setVisibility(View.GONE);
            unbindHintView.setVisibility(View.GONE);
        } else {
            // Unbind mode: the stored number is shown masked by DateUtils.maskMobile and locked,
            // because the unbind requests read the number from UserInfoManager and not from this
            // box.
            LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
            if (userInfo != null) {
                mobileEdit.setEnabled(false);
                mobileEdit.setText(DateUtils.maskMobile(userInfo.getMobile()));
            }
            contactServiceView.setVisibility(View.VISIBLE);
            unbindHintView.setVisibility(View.VISIBLE);
            submitButton.setText("确认解绑");
        }

        // Runs after both branches, so the contact-service link ends up hidden in either mode.
        contactServiceView.setVisibility(View.GONE);
    }

    /**
     * Stores the mode and number in the arguments under the keys "isSetBindPhone" and "mob", which
     * initData reads back.
     */
    public static AuditBindPhoneFragment newInstance(boolean isSetBindPhone, String mob) {
        Bundle args = new Bundle();
        AuditBindPhoneFragment fragment = new AuditBindPhoneFragment();
        args.putBoolean("isSetBindPhone", isSetBindPhone);
        args.putString("mob", mob);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取传入的参数
        if (getArguments() != null) {
            // Read first because the toolbar title and initViews both depend on isSetBindPhone;
            // with no arguments the fragment stays in bind mode.
            isSetBindPhone = getArguments().getBoolean("isSetBindPhone");
            mobile = getArguments().getString("mob");
        }

        super.initData(savedInstanceState);
        initToolbar();
        String t = "绑定手机";
        if (isSetBindPhone) t = "解绑手机";
        setToolbarTitle(t);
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
        return R.layout.fragment_audit_bindphone;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the task no longer touches this fragment's views
        // after it is destroyed.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * 验证手机号并发送绑定验证码
     */
    private void validateAndSendBindCode() {
        // 获取输入的手机号
        String phone = mobileEdit.getText().toString().trim();

        // 验证手机号是否为空
        if (TextUtils.isEmpty(phone)) {
            // Only emptiness is checked before the code request is sent.
            ToastUtils.showError(_mActivity, _mActivity.getResources().getString(R.string.error_v2_0067));
            return;
        }

        // 发送验证码请求
        requestBindCode(phone);
    }

    /**
     * 验证手机号并提交绑定
     */
    private void validateAndBind() {
        // 获取输入的手机号
        String phone = mobileEdit.getText().toString().trim();

        // 验证手机号是否为空
        if (TextUtils.isEmpty(phone)) {
            // The same missing-number message as on the send-code path, shown here as a warning
            // rather than an error.
            ToastUtils.showWarning(_mActivity, _mActivity.getResources().getString(R.string.error_v2_0067));
            return;
        }

        // 获取验证码
        String code = codeEdit.getText().toString().trim();

        // 验证验证码是否为空
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showWarning(_mActivity, _mActivity.getResources().getString(R.string.error_v2_0072));
            return;
        }

        // 调用绑定手机的API
        bindPhone(phone, code);
    }

    /**
     * 验证用户信息并提交解绑
     */
    private void validateAndUnbind() {
        // 获取验证码
        String code = codeEdit.getText().toString().trim();

        // 验证验证码是否为空
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showWarning(_mActivity, _mActivity.getResources().getString(R.string.error_v2_0072));
            return;
        }
        // The unbind request uses the stored number, not the masked text in the input; with no
        // stored user info it sends an empty string.
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        String mobile = "";
        if (userInfo != null) {
            mobile = userInfo.getMobile();
        }

        // 调用解绑手机的API
        requestUnbind(mobile, code);
    }

    /**
     * 请求发送绑定验证码
     * @param mobile 手机号
     */
    private void requestBindCode(String mobile) {
        // Calls verifyUser with 1 (the unbind path passes 2) to send a code to the typed number.
        // Only a state-OK reply shows the sent notice and starts the countdown, so a failed
        // request leaves the send link usable.
        if (viewModel != null) {
            viewModel.verifyUser(mobile, 1, new ResultCallback<VerificationCodeVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading("");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onResult(VerificationCodeVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, _mActivity.getResources().getString(R.string.info_v2_0006));
                            handler.post(countdownTask);
                        } else {
                            ToastUtils.showError(_mActivity,data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * 请求发送解绑验证码
     * @param mobile 手机号
     */
    private void requestUnbindCode(String mobile) {
        if (viewModel != null) {
            // Same flow as requestBindCode but passes 2 and uses a raw ResultCallback, so onResult
            // receives a BaseVo.
            viewModel.verifyUser(mobile,2, new ResultCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading("");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onResult(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity,_mActivity.getResources().getString(R.string.info_v2_0006));
                            handler.post(countdownTask);
                        } else {
                            ToastUtils.showError(_mActivity,data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交解绑手机
     * @param mobile 手机号
     * @param code 验证码
     */
    private void requestUnbind(String mobile, String code) {
        if (viewModel != null) {
            // Submits the stored number and code through updatePhone. On success it clears the
            // number in UserInfoManager, sets RESULT_OK and pops, so the caller sees the phone as
            // unbound.
            viewModel.updatePhone(mobile,code, new ResultCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading("");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onResult(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity,"解绑成功");
                            setFragmentResult(RESULT_OK, null);
                            UserInfoManager.getInstance().clearMobile();
                            pop();
                        } else {
                            ToastUtils.showError(_mActivity,data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The send-code link and the submit button each pick their path from isSetBindPhone; the
        // contact-service link pushes the customer-service page on top of this one.
        int id = v.getId();
        if (id == R.id.send_code_view) {
            if (!isSetBindPhone) {
                validateAndSendBindCode();
            } else {
                validateAndSendUnbindCode();
            }
        } else if (id == R.id.submit_button) {
            // 绑定手机和解绑手机都点击提交按钮
            if (!isSetBindPhone) {
                validateAndBind();
            } else {
                validateAndUnbind();
            }
        } else if (id == R.id.contact_service_view) {
            start(new AuditKefuCenterFragment());
        }
    }

    private void validateAndSendUnbindCode() {
        // With no stored user info the tap is ignored silently; otherwise the code goes to the
        // stored number, not to the masked text shown in the input.
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // 发送验证码请求
        requestUnbindCode(userInfo.getMobile());
    }

    /**
     * 初始化输入框和提交按钮的圆角背景
     */
    private void initButtonStyles() {
        // 手机号和验证码输入框样式
        GradientDrawable buttonDrawable = new GradientDrawable();
        // Sizes are in dp and are multiplied by density to get pixels; for example, 3 dp at
        // density 2 gives a 6 px radius.
        buttonDrawable.setCornerRadius(3f * density); // 圆角半径3dp
        buttonDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.white)); // 背景色
        buttonDrawable.setStroke((int)(1f * density),
                ContextCompat.getColor(_mActivity, R.color.ptb_07c28d)); // 边框色
        // One drawable instance is set on both input rows, so they share the same fill and border.
        mobileLayout.setBackground(buttonDrawable);
        codeLayout.setBackground(buttonDrawable);


        // 完成按钮样式
        GradientDrawable submitDrawable = new GradientDrawable();
        submitDrawable.setCornerRadius(5f * density); // 圆角半径5dp
        submitDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.ptb_1890ff)); // 背景色
        submitButton.setBackground(submitDrawable);
    }
}
