/*
 * Hosts AopGameQADetailFragment for question "1" in FragmentHolderActivity, waits for its first
 * answers, and records the adapter's item count. It scrolls to the last row and sends an idle
 * scroll state to load the next page. The count must then grow by exactly one, and 第13条回答 must
 * show once the list scrolls to the new row.
 */
package com.quavizo.app.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.comment.AopGameQADetailFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C11: a question's detail shows its first twelve answers; scrolling to the end loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class QaAnswersMoreJobTest extends AppTestSupport {
    @Test
    public void scrollingToTheEndLoadsMoreAnswers() {
        Intent intent = new Intent().putExtra("holder_fragment_class", AopGameQADetailFragment.class.getName())
                .putExtra("holder_fragment_args", AopGameQADetailFragment.newInstance("1").getArguments());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> GameQaAskJobTest.hasText(list, "先练剑客"));
        // firstPage is the adapter's count for the first page; if that page holds 12 rows, the
        // wait below is for 13.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        // The always-true wait gives the scroll one pass through await before the scroll state is
        // sent.
        await(() -> true);
        // The idle state is sent by hand so the list's scroll listeners see scrolling end at the
        // last row.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> list.getAdapter().getItemCount() == firstPage + 1);
        // Position firstPage is the first row of the new page; scrolling there lays it out so
        // hasText can reach it.
        list.scrollToPosition(firstPage);
        await(() -> GameQaAskJobTest.hasText(list, "第13条回答"));
        assertTrue(GameQaAskJobTest.hasText(list, "第13条回答"));
    }
}
