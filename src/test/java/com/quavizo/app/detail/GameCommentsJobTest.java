/*
 * Robolectric tests for the comments tab on two game detail pages, checking that a like survives a
 * reload. Each test likes a comment on one page, then builds a brand-new activity and waits for
 * the like label to read "4+". The fresh page only shows the like if the server kept it, because
 * nothing carries over from the first activity. comments() opens the standard detail page through
 * openDetail and switches to its second tab. ljqComments() hosts AopGameDetailInfoFragment_ljq in
 * FragmentHolderActivity, and row() finds the named comment's row on that page.
 */
package com.quavizo.app.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C7: the detail page's comments tab lists the game's comments, re-sorts them, and a like is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentsJobTest extends DetailTestSupport {
    @Test
    public void likeIsKept() {
        login();
        Activity a = comments();
        // Sorting by newest comes before the like. The wait then checks that the comment
        // 画面很好，福利也多。 is listed under that order.
        a.findViewById(R.id.tv_comment_sort_newest).performClick();
        await(() -> find(a.findViewById(R.id.vp_game_content), "画面很好，福利也多。") != null);
        // Clicks the first like_text in the window, which is the first comment row shown.
        a.findViewById(R.id.like_text).performClick();
        // A second, separate activity re-fetches the comments, so its label reflects the server's
        // state.
        Activity again = comments();
        await(() -> "4+".equals(((TextView) again.findViewById(R.id.like_text)).getText().toString()));
    }

    /** The 领号 tabs' detail page hosts the same comment rows; a like there is kept by the server too. */
    @Test
    public void likeOnGetAccountDetailIsKept() {
        login();
        ((TextView) row(ljqComments()).findViewById(R.id.like_text)).performClick();
        View again = row(ljqComments());
        await(() -> "4+".equals(((TextView) again.findViewById(R.id.like_text)).getText().toString()));
    }

    /** The comment row that says 画面很好，福利也多。 on AopGameDetailInfoFragment_ljq's comments tab. */
    static View row(Activity a) {
        // Waits for the pager's adapter because ViewPager.setCurrentItem does nothing while the
        // adapter is null.
        await(() -> a.findViewById(R.id.pager_content) != null && ((ViewPager) a.findViewById(R.id.pager_content)).getAdapter() != null);
        ((ViewPager) a.findViewById(R.id.pager_content)).setCurrentItem(1);
        await(() -> find(a.findViewById(R.id.pager_content), "画面很好，福利也多。") != null);
        View row = find(a.findViewById(R.id.pager_content), "画面很好，福利也多。");
        while (row.findViewById(R.id.like_text) == null) row = (View) row.getParent();
        return row;
    }

    /**
     * newInstance is used only to get the fragment's class name and argument bundle, which are
     * passed as extras to FragmentHolderActivity.
     */
    static Activity ljqComments() {
        Fragment f = AopGameDetailInfoFragment_ljq.newInstance(1, 1);
        Intent intent = new Intent().putExtra("holder_fragment_class", f.getClass().getName())
                .putExtra("holder_fragment_args", f.getArguments());
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
    }

    static Activity comments() {
        Activity a = openDetail(1, 1);
        ((ViewPager) a.findViewById(R.id.vp_game_content)).setCurrentItem(1);
        // Waits until like_text has non-empty text, so callers act on a loaded row rather than a
        // blank placeholder.
        await(() -> a.findViewById(R.id.like_text) != null && ((TextView) a.findViewById(R.id.like_text)).getText().length() > 0);
        return a;
    }
}
