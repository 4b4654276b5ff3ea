package com.quavizo.app.audit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.zalradex.tsgame.R;

import org.robolectric.Robolectric;

/** Finds shown text in a view tree (the audit job tests check what a screen shows). */
public final class AuditViews {
    private AuditViews() {
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in as tester through the login page, as checkLogin opens it. */
    public static void logIn() {
        UserInfoManager.getInstance().logout();
        Activity a = Robolectric.buildActivity(AuditLoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.et_account)).setText("tester");
        ((TextView) a.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) a.findViewById(R.id.agreementCheckBox)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        AppTestSupport.await(() -> UserInfoManager.getInstance().isLoggedIn());
    }

    /** Taps the list row showing the text (rows take the tap, not their labels). */
    public static void clickRow(View view, String text) {
        View v = findText(view, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
