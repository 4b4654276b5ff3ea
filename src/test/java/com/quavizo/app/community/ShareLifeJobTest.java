/*
 * Logs in, opens the share page from the shell's layout_share, and types and submits an entry. It
 * then builds two fresh shells. In the one led by module "9" the feed must show the entry as
 * content_text; in the one led by module "6" the text may show in any view.
 */
package com.quavizo.app.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D6 + B11: post a share-life entry from the shell's share button; it then leads the home feed and shows in 发现. */
@RunWith(RobolectricTestRunner.class)
public class ShareLifeJobTest extends CommunityTestSupport {
    @Test
    public void postedEntryAppearsInFeed() {
        logIn();
        Activity a = shell("9", "2", "3", "8", "0");
        click(a, R.id.layout_share, null);
        // Built from the recorded intent without visible(), so the content field is awaited before
        // any text is typed.
        Activity post = Robolectric.buildActivity(FragmentHolderActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        String text = "今天和朋友一起打副本，终于通关了，开心的一天！";
        await(() -> find(root(post), R.id.content_edit, null) != null);
        ((TextView) find(root(post), R.id.content_edit, null)).setText(text);
        click(post, R.id.tv_submit, null);
        // A new shell is built rather than reusing a, so its feed loads afresh after the post.
        Activity b = shell("9", "2", "3", "8");
        await(() -> find(root(b), R.id.content_text, text) != null);
        Activity found = shell("6", "2", "3", "8");
        await(() -> find(root(found), 0, text) != null);
    }
}
