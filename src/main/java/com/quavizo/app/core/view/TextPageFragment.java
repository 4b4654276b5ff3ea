package com.quavizo.app.core.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * A page of one paragraph of text under its title (the plain screens only a navigation call
 * names).
 */
public abstract class TextPageFragment extends SimpleFragment {

    private final String title, text;

    protected TextPageFragment(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    protected View createContentView() {
        TextView view = new TextView(_mActivity);
        // 16 scaled by density: at a density of 3.0 the padding is 48 px on each side; the cast
        // truncates.
        int pad = (int) (16 * density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        return view;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        // The title comes from the constructor, so each subclass fixes both title and text.
        setTitle(title);
    }
}
