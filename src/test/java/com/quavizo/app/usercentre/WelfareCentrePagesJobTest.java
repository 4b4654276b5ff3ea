package com.quavizo.app.usercentre;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.LauncherActivity;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.aprajna.view.main.AopTaskCenterFragment;
import com.quavizo.app.core.data.model.community.task.TaskInfoVo;
import com.quavizo.app.core.view.kefu.FeedBackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G5: the pages of the aop shell's 福利中心 tab (the task centre) list the server's rows, and their buttons reach it. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCentrePagesJobTest extends AppTestSupport {

    /** 积分商城: the mall's sections over their products. */
    @Test
    public void integralMallListsProducts() {
        AopMainActivity a = welfareTab();
        tap(a, "积分商城");
        await(() -> shown(a, "热门兑换") != null && shown(a, "10元代金券") != null && shown(a, "500积分") != null);
    }

    /** 会员每日礼: 领取 claims a member coupon (the answer is shown, the row turns 已领取); 会员7日专属礼 lists the day gifts. */
    @Test
    public void memberCouponClaimedAndDayGiftsListed() {
        // The member coupon is claimed for a logged-in user, so login comes before the shell is
        // built.
        logIn("tester");
        AopMainActivity a = welfareTab();
        tap(a, "会员每日礼");
        await(() -> shown(a, "VIP月卡") != null && shown(a, "¥30") != null && shown(a, "领取") != null);
        tap(a, "领取");
        await(() -> shown(a, "已领取") != null && ShadowToast.getLatestToast() != null
                && findText(ShadowToast.getLatestToast().getView(), "领取成功") != null);
        // The label is matched exactly, including the trailing " >".
        tap(a, "会员7日专属礼 >");
        await(() -> shown(a, "周二") != null && shown(a, "游戏礼包 x1") != null);
    }

    /** 试玩奖励 (task id 12): the try-play games; a game opens its try-play page with the players' ranking. */
    @Test
    public void tryGameOpensItsRanking() {
        AopMainActivity a = welfareTab();
        // The task centre is a child fragment of the top fragment; every task-centre child found
        // gets the click for task id 12, the try-play item.
        for (Fragment f : ((Fragment) a.getTopFragment()).getChildFragmentManager().getFragments()) {
            if (f instanceof AopTaskCenterFragment) {
                ((AopTaskCenterFragment) f).onTaskItemClick(new TaskInfoVo(12, 0, "试玩奖励", "", ""));
            }
        }
        await(() -> shown(a, "送300积分") != null);
        tap(a, "剑侠情缘");
        await(() -> shown(a, "完成试玩任务共送300积分") != null && shown(a, "逍遥子") != null && shown(a, "双线1服") != null);
    }

    /** 意见反馈 opens the feedback page for a logged-in user. */
    @Test
    public void feedbackOpens() {
        logIn("tester");
        AopMainActivity a = welfareTab();
        tap(a, "意见反馈");
        await(() -> a.getTopFragment() instanceof FeedBackFragment);
    }

    /** The aop shell as the launcher opens it, on its 福利中心 tab. */
    private AopMainActivity welfareTab() {
        // The launcher reads this property to open the aop shell.
        System.setProperty("TSGAME_SHELL", "aop");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts the shell asynchronously. peek leaves the intent queued;
        // getNextStartedActivity then takes it, so the shell is built from exactly the launcher's
        // intent.
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        // The tab appears only once the shell's modules have loaded, so it is awaited before being
        // tapped.
        await(() -> shown(a, "福利中心") != null);
        tap(a, "福利中心");
        return a;
    }

    /** The shown text view of the top page whose text is text. */
    private static TextView shown(AopMainActivity a, String text) {
        // getView() may be null before the page is created; shown(View) then returns null.
        return shown(((Fragment) a.getTopFragment()).getView(), text);
    }

    private static TextView shown(View v, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so text on hidden
        // pages never matches.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly, not a substring.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        // Depth-first search in child order; the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text, as the view that takes its tap (the text or the row holding it). */
    private static void tap(AopMainActivity a, String text) {
        View v = shown(a, text);
        // Climbs from the text to the nearest clickable ancestor. If none is clickable, it stops
        // at the topmost View and clicks that.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
