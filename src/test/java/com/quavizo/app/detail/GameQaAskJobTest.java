/*
 * Reaches a game's Q&A through the audit main shell opened with the single module "11". The 论坛 tab
 * lists games; forumRow picks the shown row for 剑侠情缘, which opens the game's detail, and
 * tv_postquestion opens its questions. The test climbs from an existing question's text to its
 * RecyclerView, posts a new question in the ask dialog, and polls, scrolling to the end each time,
 * until the new text appears. findShown matches exact text on shown views only, while hasText
 * matches contained text on any view; forumRow builds on findShown.
 */
package com.quavizo.app.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C11: from a game's detail, its Q&A list shows its questions; a question asked in the ask dialog joins the list. */
@RunWith(RobolectricTestRunner.class)
public class GameQaAskJobTest extends AppTestSupport {
    @Test
    public void askedQuestionAppearsInList() {
        AppTestSupport.logIn("tester");

        // the audit shell's sub-home: 论坛 lists the Q&A-ranked games; a game opens its detail, 问答 its questions
        Intent intent = new Intent().putExtra("index_module", new String[]{"11"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        a.findViewById(R.id.rb_forum).performClick();
        await(() -> forumRow(root) != null);
        forumRow(root).performClick();
        // Presence is not enough here; the wait also requires the view to be shown before it is
        // clicked.
        await(() -> a.findViewById(R.id.tv_postquestion) != null && a.findViewById(R.id.tv_postquestion).isShown());
        a.findViewById(R.id.tv_postquestion).performClick();
        await(() -> hasText(root, "新手先练哪个职业？"));
        // findShown is used so that the visible copy of the question text is picked; its first
        // RecyclerView ancestor is taken as the Q&A list.
        View question = findShown(root, "新手先练哪个职业？");
        while (!(question instanceof RecyclerView)) question = (View) question.getParent();
        RecyclerView list = (RecyclerView) question;
        // The ask button is looked up by the literal id 30583 rather than an R constant. The next
        // line takes the latest dialog, so this click has to open the ask dialog.
        a.findViewById(30583).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_content)).setText("副本在哪里可以组队？");
        ask.findViewById(R.id.tv_btn_action).performClick();
        await(() -> {
            // Each poll scrolls to the last adapter position so the newest row gets laid out as a
            // child view where hasText can reach it.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return hasText(root, "副本在哪里可以组队？");
        });
    }

    /** The 论坛 list's row of 剑侠情缘 (the hidden 头条 page also names the game). */
    static View forumRow(View root) {
        // Because findShown skips hidden views, the hidden page's copy of the name is not matched.
        // The climb stops at the view whose parent is a RecyclerView, which is the row. If no
        // shown text matches, v starts as null and null is returned.
        View v = findShown(root, "剑侠情缘");
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The shown TextView whose text is text, or null. */
    static View findShown(View v, String text) {
        // isShown requires the view and all its ancestors to be visible, and the text must equal
        // the target exactly, not merely contain it.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The search is depth-first in child order, and the first match ends it.
                View found = findShown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reports whether any TextView under v contains text, with no visibility check, so hidden or
     * off-screen views also count.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
