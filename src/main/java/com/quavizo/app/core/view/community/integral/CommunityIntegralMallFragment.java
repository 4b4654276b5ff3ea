package com.quavizo.app.core.view.community.integral;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 积分商城: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class CommunityIntegralMallFragment extends SimpleFragment {

    @Override
    protected View createContentView() {
        setTitle("积分商城");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("积分商城");
        return view;
    }
}
