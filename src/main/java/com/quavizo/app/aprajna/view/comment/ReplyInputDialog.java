/*
 * Shows one reusable bottom input dialog for replying, answering or asking a question. The type
 * argument, 0 to 2, picks the title, button text and hint from three parallel arrays. Each show
 * clears the input and rebinds the buttons. A submit with only blank text shows an error and keeps
 * the dialog open; otherwise the dialog closes and the untrimmed text goes to the caller's
 * listener.
 */
package com.quavizo.app.aprajna.view.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalradex.tsgame.R;

import ui.dialog.BottomInputDialog;

import app.util.ToastUtils;

public class ReplyInputDialog {
    private BottomInputDialog dialog;
    /**
     * The three arrays are indexed by the same type value, so type must be 0, 1 or 2; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    private String[] titleTexts = new String[]{
            "回复",
            "回答",
            "我要提问"
    };

    private String[] buttonTexts = new String[]{
            "回复",
            "我来回答",
            "提问"

    };
    private String[] hintTexts = new String[]{
            "我要回复",
            "提交",
            "请详细描述你的问题哦~"

    };
    private Activity activity;

    public ReplyInputDialog(Activity activity) {
        this.activity = activity;
    }

    public interface OnTextSubmitListener {
        void onSubmit(String text);
    }

    public void showInputDialog(int type, OnTextSubmitListener listener) {
        // The dialog is built once and reused. Since it cannot be cancelled by touch or back, only
        // its two buttons close it.
        if (this.dialog == null) {
            this.dialog = new BottomInputDialog(this.activity, LayoutInflater.from(this.activity).inflate(R.layout.aa_dialog_reply, null), -1, -2, 17);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
        }
        TextView textView = (TextView) this.dialog.findViewById(com.zalradex.tsgame.R.id.title);
        final EditText editText = (EditText) this.dialog.findViewById(com.zalradex.tsgame.R.id.content);
        TextView textView1 = (TextView) this.dialog.findViewById(R.id.tv_commit);
        TextView textView2 = (TextView) this.dialog.findViewById(R.id.tv_other);
        textView.setText(titleTexts[type]);
        editText.setHint(hintTexts[type]);
        textView1.setText(buttonTexts[type]);
        // Clearing the text and setting new click listeners on every show replaces the listener
        // from the previous call.
        editText.setText("");
        textView1.setOnClickListener(view -> onSubmitWithListener(editText, listener, view));
        textView2.setOnClickListener(view -> onDismissClick(view));
        this.dialog.show();
    }

    private void onDismissClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void onSubmitWithListener(EditText editText, OnTextSubmitListener listener, View view) {
        if (!validateInput(editText.getText().toString())) {
            return;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // The listener gets the text as typed, untrimmed; trimming is only used for the blank
        // check.
        listener.onSubmit(editText.getText().toString());
    }

    /**
     * Works like showInputDialog, except the hint is the caller's string instead of
     * hintTexts[type].
     */
    public void showInputDialogWithHint(int type, String title, OnTextSubmitListener listener) {
        if (this.dialog == null) {
            this.dialog = new BottomInputDialog(this.activity, LayoutInflater.from(this.activity).inflate(R.layout.aa_dialog_reply, null), -1, -2, 17);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
        }
        TextView textView = (TextView) this.dialog.findViewById(com.zalradex.tsgame.R.id.title);
        final EditText editText = (EditText) this.dialog.findViewById(com.zalradex.tsgame.R.id.content);
        TextView textView1 = (TextView) this.dialog.findViewById(R.id.tv_commit);
        TextView textView2 = (TextView) this.dialog.findViewById(R.id.tv_other);
        textView.setText(titleTexts[type]);
        editText.setHint(title);
        textView1.setText(buttonTexts[type]);
        editText.setText("");
        textView1.setOnClickListener(view -> onSubmitWithCallback(editText, listener, view));
        textView2.setOnClickListener(view -> onCancelClick(view));
        this.dialog.show();
    }

    private void onCancelClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void onSubmitWithCallback(EditText editText, OnTextSubmitListener listener, View view) {
        if (!validateInput(editText.getText().toString())) {
            return;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        listener.onSubmit(editText.getText().toString());
    }

    /**
     * Text that is empty after trimming is rejected with an error toast. For example "   " fails,
     * while " a " passes.
     */
    private boolean validateInput(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.showError("提交的内容不能为空");
            return false;
        }
        return true;
    }
}
