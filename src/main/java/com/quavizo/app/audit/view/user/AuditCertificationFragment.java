/*
 * Shows and submits real-name verification. The caller passes any name and ID-card number already
 * on record, and these are shown locked; when both are present, the hint and the submit button are
 * hidden. Otherwise onClick checks that both inputs are non-empty, using each field's hint as the
 * warning text, and submitCertification sends them through the view model's bindEmail. A state-OK
 * reply stores the pair in UserInfoManager, posts EventMessage 30001 on the default EventBus, sets
 * RESULT_OK and pops.
 */
package com.quavizo.app.audit.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.vm.login.AuditUserViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.eventbus.EventMessage;
import app.util.ToastUtils;

/**
 * 实名认证
 */
public class AuditCertificationFragment extends BaseFragment<AuditUserViewModel> implements View.OnClickListener {

    /**
     * Filled from the arguments; a null or empty value means that field is still to be entered.
     */
    private String realName;// 真实姓名
    private String idCardNumber;// 身份证号码

    private TextView hintView;
    private EditText nameEdit;
    private EditText idCardEdit;
    private Button submitButton;

    private void initViews() {
        hintView = (TextView) findView(R.id.hint_view);
        nameEdit = (EditText) findView(R.id.name_edit);
        idCardEdit = (EditText) findView(R.id.id_card_edit);
        submitButton = (Button) findView(R.id.btn_certification_submit);

        submitButton.setOnClickListener(this);

        // 名字
        if (!TextUtils.isEmpty(realName)) {
            // A prefilled field is disabled, with the cursor placed at the end of its text.
            nameEdit.setText(realName);
            nameEdit.setSelection(realName.length());
            nameEdit.setEnabled(false);
        }

        // 身份证号码
        if (!TextUtils.isEmpty(idCardNumber)) {
            idCardEdit.setText(idCardNumber);
            idCardEdit.setSelection(idCardNumber.length());
            idCardEdit.setEnabled(false);
        }

        // The page becomes view-only only when both values exist. If one is missing, the submit
        // button stays so the other can be entered, and the prefilled value is sent again from its
        // locked input.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCardNumber)) {
            // 信息完整时隐藏提示和按钮
            hintView.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }

    }

    public static AuditCertificationFragment newEmptyInstance() {
        // TextUtils.isEmpty treats empty strings as empty, so both inputs stay editable and the
        // submit button shows.
        return newInstance("", "");
    }

    public static AuditCertificationFragment newInstance(String realName, String idCardNumber) {
        Bundle args = new Bundle();
        AuditCertificationFragment fragment = new AuditCertificationFragment();
        args.putString("name", realName);
        args.putString("id_card_number", idCardNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取传入的参数
        if (getArguments() != null) {
            // Read before super.initData and initViews, which fill and lock the inputs from these
            // values; a missing key gives null, which is treated like empty.
            realName = getArguments().getString("name");
            idCardNumber = getArguments().getString("id_card_number");
        }

        super.initData(savedInstanceState);
        setToolbarTitle("实名认证");
        initToolbar();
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
        return R.layout.fragment_audit_certification;
    }

    /**
     * 提交实名认证
     */
    private void submitCertification(String realName, String idCardNumber) {
        if (viewModel != null) {
            // The parameters shadow the fields, so the values stored on success are the trimmed
            // inputs passed in from onClick.
            viewModel.bindEmail(realName, idCardNumber, new ResultCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading("正在实名认证...");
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
                            ToastUtils.showSuccess(_mActivity, "实名认证成功");
                            setFragmentResult(RESULT_OK, null);

                            UserInfoManager.getInstance().updateRealNameAndIdcard(realName, idCardNumber);
                            // Posted after the local update, so any listener that reads
                            // UserInfoManager already sees the new name and number.
                            EventMessage msg = new EventMessage(30001);
                            EventBus.getDefault().post(msg);
                            pop();
                        } else {
                            // On failure the inputs are kept so the user can correct them and
                            // submit again.
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_certification_submit) {
            // 获取输入的姓名
            String name = nameEdit.getText().toString().trim();

            // 验证姓名是否为空
            if (TextUtils.isEmpty(name)) {
                // The field's hint doubles as the warning, so the message follows whatever hint
                // the layout sets.
                ToastUtils.showWarning(_mActivity, nameEdit.getHint());
                return;
            }

            // 获取输入的身份证号码
            String idCard = idCardEdit.getText().toString().trim();

            // 验证身份证号码是否为空
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showWarning(_mActivity, idCardEdit.getHint());
                return;
            }

            // 提交实名认证
            submitCertification(name, idCard);
        }
    }
}
