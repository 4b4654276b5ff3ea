package com.quavizo.app.detail;

import android.app.Activity;
import android.view.ViewGroup;

import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C3: the detail page's gift list claims a gift code; the row then shows the code. */
@RunWith(RobolectricTestRunner.class)
public class GameGiftCodeJobTest extends DetailTestSupport {
    @Test
    public void claimedCodeShowsInRow() {
        login();
        Activity a = openDetail(1, 1);
        // prev_btn opens the gift list dialog.
        a.findViewById(R.id.prev_btn).performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        await(() -> find(list, "新手礼包") != null);
        list.getChildAt(0).performClick(); // the row: its "领取" text is no button of its own
        // The claimed code replaces the row's claim text; find matches on contains, so the label's
        // prefix is part of the text.
        await(() -> find(list, "礼包码: JX-0001") != null);
    }
}
