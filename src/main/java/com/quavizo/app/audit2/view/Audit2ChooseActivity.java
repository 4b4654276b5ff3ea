/*
 * Reads a comma-separated list of module ids typed by the user. When the list holds four or five
 * values, it opens Audit2MainActivity with them as the tab setup. Any other input is ignored
 * without feedback.
 */
package com.quavizo.app.audit2.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseActivity;

public class Audit2ChooseActivity extends BaseActivity {

    private EditText inputEdit;
    private Button confirmButton;


    private void initViews() {
        inputEdit = findViewById(R.id.edit_input);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        // Trimming makes input of only spaces count as empty, so it is ignored.
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // comma-separated module ids; a fifth value controls the share entry
        String[] moduleArgs = text.split(",", -1);
        if (moduleArgs.length == 4 || moduleArgs.length == 5) {
            Audit2MainActivity.start(this, moduleArgs);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setupPage();
        setTitleText("选择模块");

        initViews();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_audit2_choose;
    }

    @Override
    protected Object createViewModel() {
        return null;
    }

}
