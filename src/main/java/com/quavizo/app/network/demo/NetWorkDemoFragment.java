/*
 * Screen that sends a typed keyword as a demo network request and shows the reply as JSON text. A
 * submit click passes the trimmed input to the view model, which returns nothing. The reply
 * arrives later as a BaseResponseVo through the observer registered in dataObserver, and is
 * written into the result view. Copy takes whatever that view holds.
 */
package com.quavizo.app.network.demo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseResponseVo;

import config.PageConfig;

import app.util.AppUtils;
import app.util.ToastUtils;

public class NetWorkDemoFragment extends BaseFragment<NewWorkViewModel> {
    private AppCompatEditText inputEdit;
    private Button submitButton;
    private TextView resultView;
    private Button copyButton;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_about;
    }

    @Override
    public int getContentResId() {
        return R.id.item_about;
    }

    @Override
    public Object getStateEventKey() {
        return PageConfig.NETWORK_DEMO_STATE_KEY;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        showSuccess();
        initActionBackBarAndTitle("NetworkDemo");
        initViews();
    }

    private void initViews() {
        inputEdit = findViewById(R.id.et_demo_input);
        submitButton = findViewById(R.id.btn_demo_submit);
        resultView = findViewById(R.id.tv_demo_result);
        copyButton= findViewById(R.id.btn_demo_copy);
        submitButton.setOnClickListener(this::onSubmitClick);
        findViewById(R.id.btn_demo_clear).setOnClickListener(this::onClearClick);
        copyButton.setOnClickListener(this::onCopyClick);
    }

    private void onSubmitClick(View view) {
        String inputStr = inputEdit.getText().toString().trim();
        // Because the text is trimmed first, whitespace-only input also counts as empty; the
        // field's hint is shown as the toast and no request is made.
        if(TextUtils.isEmpty(inputStr)) {
            ToastUtils.showNormal(_mActivity, inputEdit.getHint());
            return;
        }
      // Nothing comes back here; the view updates only when a response is posted under the demo
      // event key.
      mViewModel.sendRequest(inputStr);
    }

    private void onClearClick(View view) {
        // Only the input is emptied; the result view keeps the last response.
        inputEdit.getText().clear();
    }

    private void onCopyClick(View view) {
        // The success toast appears only when copyToClipboard reports true; a failed copy shows nothing.
        if(AppUtils.copyToClipboard(_mActivity, resultView.getText().toString().trim())) {
            ToastUtils.showSuccess(_mActivity,"复制成功");
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        registerObserver(PageConfig.NETWORK_DEMO_EVENT_KEY, BaseResponseVo.class).observe( this,  baseResponseVo -> showResult(baseResponseVo));
    }

    private void showResult(BaseResponseVo baseResponseVo) {
        // A null response is skipped, so the previous result text stays on screen.
        if(baseResponseVo != null) {
            Logger.d("result:"+baseResponseVo);
            // The whole object is serialized, so the copy button copies JSON rather than a single
            // field.
            String resultStr = new Gson().toJson(baseResponseVo);
            resultView.setText(resultStr);
        }
    }
}
