package com.quavizo.app.core.view.user.newvip;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 会员每日礼: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class NewUserVipFragment extends SimpleFragment {

    @Override
    protected View createContentView() {
        setTitle("会员每日礼");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("会员每日礼");
        return view;
    }
}
