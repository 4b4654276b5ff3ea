/*
 * Logs in, opens game 1's detail page, and fills and submits the comment form. It then reopens the
 * comments page through GameCommentsJobTest.comments() and waits for the posted text under its
 * view pager.
 */
package com.quavizo.app.detail;

import android.app.Activity;
import android.widget.TextView;

import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C10: the detail page's "点评" opens the comment form; the posted comment joins the game's comments. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentPostJobTest extends DetailTestSupport {
    @Test
    public void postedCommentListed() {
        login();
        Activity a = openDetail(1, 1);
        a.findViewById(R.id.iv_comment).performClick();
        await(() -> a.findViewById(R.id.edt_content) != null);
        ((TextView) a.findViewById(R.id.edt_content)).setText("剧情很好，副本也很有意思，推荐大家来玩。");
        a.findViewById(R.id.tv_submit).performClick();
        // Waiting for the form's edit field to leave the activity puts the comments check after
        // the submit has finished.
        await(() -> a.findViewById(R.id.edt_content) == null);
        Activity again = GameCommentsJobTest.comments();
        // Only a prefix of the posted text is searched; find matches with contains, so the prefix
        // is enough.
        await(() -> find(again.findViewById(R.id.vp_game_content), "剧情很好，副本也很有意思") != null);
    }
}
