package com.quavizo.app.usercentre;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.Finger;
import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G3: the 福利中心 tab's (task centre's) daily-task entry and newbie banner open pages listing the backend's tasks; the banner leaves 每日签到 on the first screen, and logged out the centre's controls show their words. */
@RunWith(RobolectricTestRunner.class)
public class TaskListJobTest extends AppTestSupport {
    @Test
    public void taskPagesListBackendTasks() {
        UserCentreTests.login();
        openFromCentre(R.id.tv_menu_task_daily, "每日任务");
        openFromCentre(R.id.iv_banner, "新手任务");
    }

    /** Logged out, before any sign data, 立即签到 stands on its colour and the two event rows hold their words. */
    @Test
    public void centreWordsLoggedOut() {
        // Logged out before the shell is built, so the centre renders with no sign data.
        UserInfoManager.getInstance().logout();
        FragmentActivity a = (FragmentActivity) UserCentreTests.aopMain("26", "福利中心");
        TextView sign = (TextView) UserCentreTests.onTop(a, R.id.tv_btn_sign);
        // A non-null background is how the test checks that 立即签到 has its colour.
        assertTrue(sign.isShown() && "立即签到".contentEquals(sign.getText()) && sign.getBackground() != null);
        assertTrue(((TextView) UserCentreTests.onTop(a, R.id.tv_menu_task_title_2)).length() > 0);
        assertTrue(((TextView) UserCentreTests.onTop(a, R.id.tv_menu_task_title_3)).length() > 0);
    }

    /**
     * Each call builds a fresh module-26 shell, so the second entry does not start on the page the
     * first one opened.
     */
    private static void openFromCentre(int entry, String title) {
        FragmentActivity a = (FragmentActivity) UserCentreTests.aopMain("26", "福利中心");
        View shown = UserCentreTests.onTop(a, entry);
        await(shown::isShown); // the newbie banner shows once the sign page's answer gives xr_banner
        // 每日签到 stays on the first screen under the banner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        int[] at = new int[2];
        UserCentreTests.onTop(a, R.id.tv_sign_title).getLocationInWindow(at);
        // at[1] is the title's top in window coordinates; a value at or beyond the decor height
        // would put 每日签到 off the first screen.
        assertTrue(at[1] < a.getWindow().getDecorView().getHeight());
        Finger.tap(shown);
        await(() -> {
            List<Fragment> fs = a.getSupportFragmentManager().getFragments();
            // The last fragment is the page the tap just opened.
            View top = fs.get(fs.size() - 1).getView();
            // Because text() puts '|' between views, "每日签到  +10积分" must sit in a single TextView
            // to match, double space included.
            return top != null && text(top).contains(title) && text(top).contains("每日签到  +10积分")
                    && text(top).contains("绑定手机");
        });
    }

    /**
     * Flattens a view tree into one string: the view's own text if it is a TextView, then each
     * child's text in order, each prefixed with '|'. For example, a layout holding TextViews "A"
     * and "B" gives "|A|B".
     */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append('|').append(text(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
