package com.quavizo.app.core.view.cloud;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 云挂机问题反馈: missing from the first commit, where only the course page's feedback button names
 * it; a plain page with its title.
 */
public class CloudFeedbackFragment extends SimpleFragment {

    public static CloudFeedbackFragment newInstance() {
        return new CloudFeedbackFragment();
    }

    @Override
    protected View createContentView() {
        // SimpleFragment calls createContentView from initView, so the title is set as the page is
        // built.
        setTitle("问题反馈");
        TextView view = new TextView(_mActivity);
        // 40 raw pixels, not scaled by density.
        view.setPadding(40, 40, 40, 40);
        view.setText("问题反馈");
        return view;
    }
}
