package com.quavizo.app.aprajna.view.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.kefu.AuditMarketKefuInfoVo;
import com.quavizo.app.audit.vm.kefu.KefuCenterViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.utils.DateUtils;

public class AopKefuCenterFragment extends BaseFragment<KefuCenterViewModel> {

    private TextView qqNumberTwoText;
    private Button noOpButton;
    private LinearLayout qqGroupLayout;
    private TextView qqGroupText;
    private Button copyQqTwoButton;
    private TextView emailText;
    private Button copyEmailButton;
    private TextView qqNumberOneText;
    private Button copyQqOneButton;

    AuditMarketKefuInfoVo.DataBean kefuInfo;

    private void initViews() {
        qqNumberTwoText = (TextView) findView(R.id.qq_number_two_text);
        noOpButton = (Button) findView(R.id.btn_start_game);
        qqGroupLayout = (LinearLayout) findView(R.id.qq_group_layout);
        qqGroupText = (TextView) findView(R.id.qq_group_text);
        copyQqTwoButton = (Button) findView(R.id.btn_copy_qq_two);
        emailText = (TextView) findView(R.id.email_text);
        copyEmailButton = (Button) findView(R.id.btn_copy_email);
        qqNumberOneText = (TextView) findView(R.id.qq_number_one_text);
        copyQqOneButton = (Button) findView(R.id.btn_copy_qq_one);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle("客服中心");

        initViews();

        loadKefuInfo();
    }


    private void loadKefuInfo() {
        if (viewModel != null) {
            viewModel.getMarketKefuInfoData(new ResultCallback<AuditMarketKefuInfoVo>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    hideLoading();
                }

                @Override
                public void onResult(AuditMarketKefuInfoVo data) {
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        AuditMarketKefuInfoVo.DataBean kefuInfo = data.getData();
                        bindKefuInfo(kefuInfo);
                    }
                }
            });
        }
    }

    private void copyQqNumberOne(View view) {
        if (DateUtils.copyToClipboard(_mActivity, "1000000001")) {
            showToast("复制成功");
        }
    }

    private void copyQqNumberTwo(View view) {
        if (DateUtils.copyToClipboard(_mActivity, "1000000002")) {
            showToast("复制成功");
        }
    }

    private void copyEmail(View view) {
        if (DateUtils.copyToClipboard(_mActivity, kefuInfo.getTs_email())) {
            showToast("复制成功");
        }
    }

    private static void onNoOpClick(View view) {
    }

    private void bindKefuInfo(AuditMarketKefuInfoVo.DataBean kefuInfo) {
        if (kefuInfo == null){
            return;
        }
        this.kefuInfo = kefuInfo;

        qqNumberTwoText.setText("");
        if (TextUtils.isEmpty(kefuInfo.getQq_qun())){
            qqGroupLayout.setVisibility(View.GONE);
        }else {
            qqGroupLayout.setVisibility(View.VISIBLE);
            qqGroupText.setText(kefuInfo.getQq_qun());
        }

        qqNumberOneText.setText("1000000001");
        copyQqOneButton.setOnClickListener(view -> copyQqNumberOne(view));

        qqNumberTwoText.setText("1000000002");
        if (TextUtils.isEmpty(kefuInfo.getQq_qun())){
            qqGroupLayout.setVisibility(View.GONE);
        }else {
            qqGroupLayout.setVisibility(View.VISIBLE);
            qqGroupText.setText(kefuInfo.getQq_qun());
        }
        emailText.setText(kefuInfo.getTs_email());

        noOpButton.setOnClickListener(AopKefuCenterFragment::onNoOpClick);
        copyQqTwoButton.setOnClickListener(view -> copyQqNumberTwo(view));
        copyEmailButton.setOnClickListener(view -> copyEmail(view));
    }

    private void showToast(String msg) {
        Toast.makeText(_mActivity,msg,Toast.LENGTH_SHORT).show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_kefu_center;
    }

    @Override
    public Object getPageConfig() {
        return null;
    }

    @Override
    public int getToolbarId() {
        return R.id.myToolBar;
    }
}
