package com.quavizo.app.core.view.user.provincecard;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 省钱卡: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class NewProvinceCardFragment extends SimpleFragment {

    @Override
    protected View createContentView() {
        setTitle("省钱卡");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("省钱卡");
        return view;
    }
}
