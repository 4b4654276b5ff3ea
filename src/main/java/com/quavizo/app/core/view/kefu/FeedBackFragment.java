package com.quavizo.app.core.view.kefu;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 意见反馈: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class FeedBackFragment extends SimpleFragment {

    /** The flag the kefu centre passes is not read: the page is the same either way. */
    public static FeedBackFragment newInstance(boolean fromKefu) {
        return new FeedBackFragment();
    }

    @Override
    protected View createContentView() {
        // The title and the body share the same text. The padding is 40 px on each side, since
        // setPadding takes pixels, not dp.
        setTitle("意见反馈");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("意见反馈");
        return view;
    }
}
