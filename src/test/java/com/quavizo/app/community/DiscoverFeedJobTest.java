/*
 * Robolectric tests that open the main activity on module "16" and act on the post whose text
 * contains 策略性很强. Each test logs in, builds AopMainActivity with that one module, and waits for
 * the post to appear. It then uses row() to reach that post's row and its like and reply controls.
 * One test likes the post and sends a reply through the newest dialog. The other praises the post
 * from its detail and checks that the praise button turns disabled.
 */
package com.quavizo.app.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** D2: the 发现 feed (main UI module 16): like a post, open its 动态详情 and reply. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedJobTest extends CommunityTestSupport {
    @Test
    public void likesAndReplies() {
        logIn();
        // Both extras are one-element String arrays, so the shell gets the single module "16" with
        // the title 发现.
        Intent intent = new Intent().putExtra("index_module", new String[]{"16"}).putExtra("index_module_title", new String[]{"发现"});
        Activity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        // This wait must come first because row() uses find's result with no null check.
        await(() -> find(root(a), R.id.tv_content, "策略性很强") != null);
        row(a).findViewById(R.id.tv_likes).performClick();
        // Passes once any tv_likes view in the window shows exactly "2".
        await(() -> find(root(a), R.id.tv_likes, "2") != null);
        row(a).findViewById(R.id.tv_reply).performClick();
        await(() -> find(root(a), R.id.fl_reply, null) != null);
        click(a, R.id.fl_reply, null);
        // The dialog is read only after the click on fl_reply, so the newest dialog is the reply
        // input that the click opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_reply)).setText("我也这么觉得");
        input.findViewById(R.id.tv_send).performClick();
        await(() -> find(root(a), 0, "我也这么觉得") != null);
    }

    /** The 动态详情's praise button likes the post. */
    @Test
    public void praisesFromDetail() {
        logIn();
        Intent intent = new Intent().putExtra("index_module", new String[]{"16"}).putExtra("index_module_title", new String[]{"发现"});
        Activity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        await(() -> find(root(a), R.id.tv_content, "策略性很强") != null);
        row(a).findViewById(R.id.tv_reply).performClick();
        click(a, R.id.btn_praise, null);
        // Success shows as the praise button becoming disabled, not as a changed count.
        await(() -> !find(root(a), R.id.btn_praise, null).isEnabled());
    }

    /**
     * Climbs parents from the view showing the post text until one of them contains a tv_likes
     * view, which gives the whole post row. Callers must wait for the text first.
     */
    private static View row(Activity a) {
        View row = find(root(a), R.id.tv_content, "策略性很强");
        while (row.findViewById(R.id.tv_likes) == null) row = (View) row.getParent();
        return row;
    }
}
