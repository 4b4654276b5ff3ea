package com.quavizo.app.core.view.user.welfare;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 游戏福利: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class GameWelfareFragment extends SimpleFragment {

    public static GameWelfareFragment newInstance(int type) {
        return new GameWelfareFragment();
    }

    @Override
    protected View createContentView() {
        setTitle("游戏福利");
        // The whole content is one TextView holding the page name. The padding of 40 is in pixels,
        // so its dp size changes with screen density.
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("游戏福利");
        return view;
    }
}
