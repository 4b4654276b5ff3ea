/*
 * Builds its three text views in code, stacked vertically, and keeps the content folded to four
 * lines until the toggle is tapped. Setting new content folds it again.
 */
package com.quavizo.app.widget.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled block of text that shows a few lines and expands or folds when its toggle is tapped
 * (game descriptions, rebate and welfare notes on the game detail page).
 */
public class ExpandTextView extends LinearLayout {

    private static final int FOLDED_LINES = 4;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView toggleView;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        toggleView = new TextView(context);
        addView(titleView);
        addView(contentView);
        addView(toggleView);
        toggleView.setOnClickListener(v -> setExpanded(!expanded));
        setExpanded(false);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        setExpanded(false);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        // Integer.MAX_VALUE lifts the line limit when expanded.
        contentView.setMaxLines(expand ? Integer.MAX_VALUE : FOLDED_LINES);
        toggleView.setText(expand ? "收起" : "展开");
        CharSequence text = contentView.getText();
        // The toggle shows only for text over 80 characters or with more than four
        // newline-separated lines. split with -1 keeps trailing empty pieces, so "a\nb\nc\nd\n"
        // yields five pieces and shows the toggle. The constructor runs this with empty text, so
        // the toggle starts hidden.
        toggleView.setVisibility(text != null && (text.length() > 80
                || text.toString().split("\n", -1).length > FOLDED_LINES) ? VISIBLE : GONE);
    }
}
