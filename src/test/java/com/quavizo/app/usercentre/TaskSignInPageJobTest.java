/*
 * Opens the task centre by itself in a holder activity as a logged-in user. It drives the centre's
 * daily-sign item by task id, then signs once and expects the hint text and the sign button to
 * change.
 */
package com.quavizo.app.usercentre;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopTaskCenterFragment;
import com.quavizo.app.core.data.model.community.task.TaskInfoVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G2: the task centre's daily-sign item (task id 1) opens the classic sign page; signing once shows it signed. */
@RunWith(RobolectricTestRunner.class)
public class TaskSignInPageJobTest extends AppTestSupport {
    @Test
    public void signOnceShowsSigned() {
        UserCentreTests.login();
        Intent intent = new Intent().putExtra("holder_fragment_class", AopTaskCenterFragment.class.getName());
        FragmentActivity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        // The cast expects the centre to be the holder's first and only fragment.
        AopTaskCenterFragment centre = (AopTaskCenterFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Calls the centre's item handler directly with task id 1, so no list row has to be found
        // or tapped.
        centre.onTaskItemClick(new TaskInfoVo(1, 0, "每日签到", "", ""));
        TextView[] hint = new TextView[1];
        // The one-element array lets the lambda keep the hint view it finds. The wait ends once
        // the sign page is inflated and its hint starts with 今日, the not-yet-signed state.
        await(() -> (hint[0] = a.findViewById(R.id.tv_sign_integral)) != null && hint[0].getText().toString().startsWith("今日"));
        a.findViewById(R.id.iv_sign_button).performClick();
        // A hint that starts with 明日 marks the sign as taken; the button is then expected to be
        // disabled.
        await(() -> hint[0].getText().toString().startsWith("明日"));
        assertFalse(a.findViewById(R.id.iv_sign_button).isEnabled());
    }
}
