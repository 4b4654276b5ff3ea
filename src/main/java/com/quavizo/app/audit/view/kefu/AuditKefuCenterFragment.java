/*
 * Customer-service contact screen. onInitView sets the title, binds the views and then requests
 * contact data from the view model. On an OK response with data, showKefuInfo fills in the QQ
 * number, QQ group, phone and email, hiding the group and phone rows when their values are empty.
 * Only after that does it attach the four button handlers. Those handlers copy text to the
 * clipboard or dial the phone, reading either the on-screen text or the stored kefuInfo.
 */
package com.quavizo.app.audit.view.kefu;

import phone.PhoneUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.kefu.AuditMarketKefuInfoVo;
import com.quavizo.app.audit.vm.kefu.KefuCenterViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.utils.DateUtils;

public class AuditKefuCenterFragment extends BaseFragment<KefuCenterViewModel> {

    private ScrollView scrollView;
    private LinearLayout qqLayout;
    private TextView qqText;
    private Button copyQqButton;
    private LinearLayout qqGroupLayout;
    private TextView qqGroupText;
    private Button copyQqGroupButton;
    private LinearLayout phoneLayout;
    private TextView phoneText;
    private Button callButton;
    private TextView emailText;
    private Button copyEmailButton;

    /**
     * This needs the inflated layout, so it runs after super.onInitView. The casts assume each id
     * refers to that exact widget type.
     */
    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        qqLayout = (LinearLayout) findViewById(R.id.qqLayout);
        qqText = (TextView) findViewById(R.id.qqText);
        copyQqButton = (Button) findViewById(R.id.copyQqButton);
        qqGroupLayout = (LinearLayout) findViewById(R.id.qqGroupLayout);
        qqGroupText = (TextView) findViewById(R.id.qqGroupText);
        copyQqGroupButton = (Button) findViewById(R.id.copyQqGroupButton);
        phoneLayout = (LinearLayout) findViewById(R.id.phoneLayout);
        phoneText = (TextView) findViewById(R.id.phoneText);
        callButton = (Button) findViewById(R.id.callButton);
        emailText = (TextView) findViewById(R.id.emailText);
        copyEmailButton = (Button) findViewById(R.id.copyEmailButton);
        // Only the two QQ copy buttons get their label here. The phone and email buttons keep
        // their layout text.
        copyQqButton.setText("复制");
        copyQqGroupButton.setText("复制");
    }

    private void loadKefuInfo() {
        if (viewModel != null) {
            viewModel.getMarketKefuInfoData(new ResultCallback<AuditMarketKefuInfoVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    // The content is shown from onAfter, separate from the data checks in
                    // onSuccess.
                    showSuccess();
                }

                @Override
                public void onSuccess(AuditMarketKefuInfoVo marketKefuInfoVo) {
                    // All three checks must pass. Otherwise the views keep their layout defaults
                    // and no button handlers are attached.
                    if (marketKefuInfoVo != null
                            && marketKefuInfoVo.isStateOK()
                            && marketKefuInfoVo.getData() != null) {
                        showKefuInfo(marketKefuInfoVo.getData());
                    }
                }

            });
        }
    }

    private void copyQq(View v) {
        // The QQ values are copied from the displayed text after trimming. The toast appears only
        // when copyToClipboard returns true.
        if (DateUtils.copyToClipboard(_mActivity, qqText.getText().toString().trim())) {
            showToast("已复制");
        }
    }

    private void copyQqGroup(View v) {
        if (DateUtils.copyToClipboard(_mActivity, qqGroupText.getText().toString().trim())) {
            showToast("已复制");
        }
    }

    /**
     * Set in showKefuInfo before any handler is attached, so the call and email handlers read a
     * non-null value.
     */
    AuditMarketKefuInfoVo.DataBean kefuInfo;

    private void callPhone(View v) {
        // The same toast covers three cases: telephony unavailable, no SIM card, or an exception
        // from the dial call.
        if (PhoneUtils.isTelephonyAvailable(_mActivity)) {
            if (PhoneUtils.hasSimCard(_mActivity)) {
                try {
                    PhoneUtils.callPhone(_mActivity, kefuInfo.getKefu_phone());
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("当前设备不支持通话");
                }
            } else {
                showToast("当前设备不支持通话");
            }
        } else {
            showToast("当前设备不支持通话");
        }
    }

    private void copyEmail(View v) {
        // The email is copied from the stored data as-is, not from the text view, and without
        // trimming.
        if (DateUtils.copyToClipboard(_mActivity, kefuInfo.getTs_email())) {
            showToast("复制成功");
        }
    }

    private void showKefuInfo(AuditMarketKefuInfoVo.DataBean data) {
        if (data == null) {
            return;
        }
        kefuInfo = data;
        qqText.setText(data.getQq_num());
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the group row.
        if (TextUtils.isEmpty(data.getQq_qun())) {
            qqGroupLayout.setVisibility(View.GONE);
        } else {
            qqGroupLayout.setVisibility(View.VISIBLE);
            qqGroupText.setText(data.getQq_qun());
        }
        // The phone row follows the same rule as the group row. callPhone dials the same number
        // shown here.
        if (!TextUtils.isEmpty(data.getKefu_phone())) {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneText.setText(data.getKefu_phone());
        } else {
            phoneLayout.setVisibility(View.GONE);
        }
        emailText.setText(data.getTs_email());

        // Handlers are attached only after the data is stored and the views are filled.
        copyQqButton.setOnClickListener(this::copyQq);
        copyQqGroupButton.setOnClickListener(this::copyQqGroup);
        callButton.setOnClickListener(this::callPhone);
        copyEmailButton.setOnClickListener(this::copyEmail);
    }

    private void showToast(String msg) {
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getContentId() {
        return R.id.scrollView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_kefu;
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initTitle("客服中心");
        // Views are bound before loadKefuInfo, because its callback writes into these fields.
        initViews();
        loadKefuInfo();
    }

}
