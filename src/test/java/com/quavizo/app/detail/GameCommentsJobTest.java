package com.quavizo.app.detail;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C7: the detail page's comments tab lists the game's comments, re-sorts them, and a like is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentsJobTest extends DetailTestSupport {
    @Test
    public void likeIsKept() {
        login();
        Activity a = comments();
        a.findViewById(R.id.tv_comment_sort_newest).performClick();
        await(() -> find(a.findViewById(R.id.vp_game_content), "画面很好，福利也多。") != null);
        // findViewById returns the first like_text, so this likes the top comment of the
        // newest-first list.
        a.findViewById(R.id.like_text).performClick();
        Activity again = comments();
        // Read on a newly opened page, so the count shown is the server's, not the tapped row's.
        await(() -> "4+".equals(((TextView) again.findViewById(R.id.like_text)).getText().toString()));
    }

    /**
     * Opens game 1's detail on its comments tab (index 1) and waits until a comment row has bound
     * its like text.
     */
    static Activity comments() {
        Activity a = openDetail(1, 1);
        ((ViewPager) a.findViewById(R.id.vp_game_content)).setCurrentItem(1);
        await(() -> a.findViewById(R.id.like_text) != null && ((TextView) a.findViewById(R.id.like_text)).getText().length() > 0);
        return a;
    }
}
