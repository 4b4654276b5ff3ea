package com.quavizo.app.core.view.community.qa;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 我的问答: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class UserQaCollapsingCenterFragment extends SimpleFragment {

    public static UserQaCollapsingCenterFragment newInstance(int uid, String nickname) {
        return new UserQaCollapsingCenterFragment();
    }

    @Override
    protected View createContentView() {
        // The title is set while the content is built, and the padding is 40 raw pixels, not
        // scaled.
        setTitle("我的问答");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("我的问答");
        return view;
    }
}
