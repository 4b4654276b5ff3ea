package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.quavizo.app.audit.view.user.AuditUserMainFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.zalradex.tsgame.R;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the account job tests. */
abstract class AccountTestSupport extends AppTestSupport {

    /** The text of the latest toast ("" if none). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast whose view is not a TextView counts as none, so waits on toast() keep polling
        // until the limit.
        return t == null || !(t.getView() instanceof TextView) ? "" : ((TextView) t.getView()).getText().toString();
    }

    /** The view with id in the shown page (fragments underneath keep their views, hidden). */
    static View find(Activity a, int id) {
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // Walks back from the last-added fragment, so the page on top wins when several pages use
        // the same id.
        for (int i = fs.size() - 1; i >= 0; i--) {
            View v = fs.get(i).getView();
            // Views of hidden fragments are not shown, so the pages underneath are skipped.
            if (v != null && v.isShown() && (v = v.findViewById(id)) != null) return v;
        }
        // Falls back to the activity's own views when no shown fragment has the id; may return
        // null.
        return a.findViewById(id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) find(a, id)).setText(text);
    }

    static void click(Activity a, int id) {
        find(a, id).performClick();
        // Runs what the click posted. Server answers still have to be awaited by the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the latest dialog. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an agreement through its link and comes back from it: the page ticks its agreement box. */
    static void agree(Activity a, int link) {
        click(a, link);
        // The link must start BrowserActivity for a result; otherwise this line throws or the
        // check below fails.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        // Hands back RESULT_OK as if the browser page had closed, which is what ticks the box; no
        // browser activity is built.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs out and opens the login page (as checkLogin does). */
    static Activity openLogin() {
        UserInfoManager.getInstance().logout();
        return Robolectric.buildActivity(AuditLoginActivity.class).setup().get();
    }

    /** Opens the login page and tries user / password. */
    static Activity logIn(String user, String password) {
        Activity a = openLogin();
        type(a, R.id.et_account, user);
        type(a, R.id.et_password, password);
        // Agrees through the link, not by ticking the box, so the agreement round trip is part of
        // every login.
        agree(a, R.id.user_agreement_text);
        // Does not wait for the answer; callers await the login or the error toast.
        click(a, R.id.btn_login);
        return a;
    }

    /** Opens fragment in a holder activity, as FragmentHolderActivity.startFragmentInActivity does. */
    static Activity hold(Activity from, SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(from, fragment);
        // Built from the intent startFragmentInActivity sent, which carries the fragment class and
        // its arguments.
        return Robolectric.buildActivity(FragmentHolderActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Logs in, then opens the audit user centre (as the audit shells' user icon does). */
    static Activity userCentre(String user, String password) {
        Activity a = logIn(user, password);
        // The user centre is opened only once the login has completed.
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        return hold(a, new AuditUserMainFragment());
    }
}
