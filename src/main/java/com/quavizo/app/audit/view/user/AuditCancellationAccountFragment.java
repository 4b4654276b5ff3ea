/*
 * Shows the account-cancellation notice and lets the user go on only once the agreement checkbox
 * is ticked. The next button then opens a confirmation dialog. Its confirm action starts
 * AuditCancellationConformFragment and closes the dialog, and its close action only dismisses the
 * dialog.
 */
package com.quavizo.app.audit.view.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;

import app.util.ToastUtils;

public class AuditCancellationAccountFragment extends BaseFragment {

    private CheckBox agreeCheckBox;
    private Button nextButton;

    private void initViews() {
        agreeCheckBox = (CheckBox) findView(R.id.cb_agreement);
        nextButton = (Button) findView(R.id.btn_next_agreement);

        // 点击下一步
        nextButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // An unticked box stops the flow with a warning toast, and no dialog is shown.
        if (agreeCheckBox.isChecked()) {
            showCancelDialog();
        } else {
            ToastUtils.showWarning("请先阅读注销说明");
        }
    }

    private void showCancelDialog() {
        new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("*账号注销后将清空所有信息数据及订单等。")
                .setPositiveButton("确认注销", (dialog, which) -> {
                    // 点击确认，跳转下一步验证页面
                    navigateToConform(dialog, which);
                })
                .setNegativeButton("关闭", (dialog, which) -> {
                    // 点击取消，关闭弹窗
                    dismissDialog(dialog, which);
                })
                .create()
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void navigateToConform(DialogInterface dialog, int which) {
        // Pushes the identity-check page and then closes the dialog, so the dialog is not left
        // over this page when the user returns.
        startFragment(new AuditCancellationConformFragment());
        dialog.dismiss();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setToolbarTitle("注销账号");
        initViews();
        initToolbar();
    }

    @Override
    public Object getStateView() {
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_fragment_container;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_audit_cancellation_account;
    }
}
