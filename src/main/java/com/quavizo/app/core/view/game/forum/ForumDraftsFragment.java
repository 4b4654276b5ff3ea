/*
 * Reads every stored draft with LitePal.findAll while the content view is being built and adds one
 * text row for each, inside a vertical layout made in code.
 */
package com.quavizo.app.core.view.game.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

import org.litepal.LitePal;

/**
 * The drafts box: the forum drafts saved on this device, one line each (title, or its tip).
 */
public class ForumDraftsFragment extends SimpleFragment {

    @Override
    protected View createContentView() {
        LinearLayout list = new LinearLayout(_mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        // The query runs each time the content view is built, so the list shows the drafts saved
        // up to that moment and stays empty when there are none.
        for (ForumDraftsBean draft : LitePal.findAll(ForumDraftsBean.class)) {
            TextView row = new TextView(_mActivity);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            // A draft whose title is null or empty shows its tip instead.
            row.setText(TextUtils.isEmpty(draft.getTitle()) ? draft.getTips() : draft.getTitle());
            list.addView(row);
        }
        return list;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        setTitle("草稿箱");
    }
}
