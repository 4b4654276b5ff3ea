package com.quavizo.app.core.view.kefu.holder;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.base.holder.AbsHolder;
import com.zalradex.tsgame.R;

/**
 * A title-and-text row (R.layout.item_kefu_text) of the help-centre and growth-value lists; the text is hidden
 * when there is none.
 */
public class KefuTextHolder extends AbsHolder {
    public TextView title;
    public TextView content;

    public KefuTextHolder(View itemView) {
        super(itemView);
        title = findView(R.id.tv_title);
        content = findView(R.id.tv_content);
    }

    public void show(String titleText, String contentText) {
        title.setText(titleText);
        content.setText(contentText);
        // Visibility is reset on every call because rows are recycled. A row that showed text must
        // hide it when the next item has none.
        content.setVisibility(contentText == null || contentText.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
