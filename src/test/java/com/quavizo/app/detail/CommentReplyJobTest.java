/*
 * Runs the comment reply flow under Robolectric. After logging in, it opens a game's comments
 * through GameCommentsJobTest.comments() and taps the comment row to open its detail. It waits for
 * the existing reply "同感！", posts a new reply from the latest dialog, and polls the activity's
 * recycler view until the new text shows.
 */
package com.quavizo.app.detail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** D1: a comment on the detail page opens its detail with the replies; a reply sent there joins them. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyJobTest extends DetailTestSupport {
    @Test
    public void replyJoinsList() {
        login();
        Activity a = GameCommentsJobTest.comments();
        a.findViewById(R.id.comment_layout).performClick();
        // The reply button exists only once the comment detail has loaded, so the test waits for
        // it before reading replies or clicking.
        await(() -> a.findViewById(R.id.ll_reply) != null);
        View root = a.getWindow().getDecorView();
        await(() -> find(root, "同感！") != null);
        a.findViewById(R.id.ll_reply).performClick();
        // The reply form is a Dialog, not part of the activity's view tree, so its fields are
        // reached through the latest shadow dialog rather than a.findViewById.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((TextView) reply.findViewById(R.id.content)).setText("我也觉得福利不错");
        reply.findViewById(R.id.tv_commit).performClick();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // find walks only attached child views, so each poll first scrolls to the last adapter
        // position before searching the decor view.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // replies follow the tall comment row
            return find(root, "我也觉得福利不错") != null;
        });
    }
}
