/*
 * A loading dialog with an optional tip. The tip is stored by setTip and applied once in onCreate.
 * show and dismiss are skipped while the dialog's context is a finishing Activity. A click passed
 * to onClick closes the dialog if it is showing.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalradex.tsgame.R;

import app.util.StringUtils;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String tip;
    private TextView tipView;
    private LinearLayout layout;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading_view);
        this.context = context;
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * Only stores the text; onCreate applies it when the dialog is first created, so a call made
     * after that does not change the visible tip.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public void dismiss() {
        // If the dialog's context is an Activity that is finishing, the dismiss is skipped; any
        // other context dismisses as usual.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                super.dismiss();
            }
        } else super.dismiss();
    }

    @Override
    public void onClick(View v) {
        dismissIfShowing();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        layout = (LinearLayout) findViewById(R.id.ll_loading);
        layout.setVisibility(View.VISIBLE);
        tipView = (TextView) findViewById(R.id.tip);
        // An empty or null tip leaves the text the layout itself defines.
        if (!StringUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    @Override
    public void show() {
        // Same guard as dismiss: nothing is shown while the Activity is finishing.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                super.show();
            }
        } else super.show();
    }
}
