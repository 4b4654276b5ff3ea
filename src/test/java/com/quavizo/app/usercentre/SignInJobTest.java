/*
 * Logs in and hosts the task centre full screen, signs in once, and checks that the button ends up
 * disabled and that the sign list holds 7 entries. It clicks again and expects a toast saying the
 * user has already signed in today, then clicks the calendar's next and previous arrows.
 */
package com.quavizo.app.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopTaskCenterFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G1: in the welfare/task centre a logged-in user signs in once a day; a second sign is refused; the calendar pages. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest extends AppTestSupport {
    @Test
    public void signsOncePerDay() {
        AppTestSupport.logIn("tester");

        Intent intent = new Intent().putExtra("holder_fragment_class", AopTaskCenterFragment.class.getName());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        TextView sign = a.findViewById(R.id.tv_btn_sign);
        // The label and enabled state arrive after setup, so the test waits for both before the
        // first click.
        await(() -> "立即签到".contentEquals(sign.getText()) && sign.isEnabled());
        sign.performClick();
        await(() -> "已签到".contentEquals(sign.getText()));
        assertTrue(!sign.isEnabled());
        // The sign list's adapter must hold exactly 7 entries.
        assertEquals(7, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.rv_sign_list)).getAdapter().getItemCount());

        // performClick calls the listener even on a disabled view, so this second click reaches
        // the app's handling of a repeated sign-in.
        sign.performClick();
        // The toast's view must be a TextView for its text to be read this way.
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("今日已签到"));

        // The sign calendar's page arrows page it without throwing.
        a.findViewById(R.id.iv_btn_sign_next).performClick();
        a.findViewById(R.id.iv_btn_sign_prev).performClick();
    }
}
