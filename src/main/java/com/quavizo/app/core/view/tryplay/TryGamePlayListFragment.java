package com.quavizo.app.core.view.tryplay;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 试玩奖励: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class TryGamePlayListFragment extends SimpleFragment {

    public static TryGamePlayListFragment newInstance() {
        return new TryGamePlayListFragment();
    }

    @Override
    protected View createContentView() {
        setTitle("试玩奖励");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("试玩奖励");
        return view;
    }
}
