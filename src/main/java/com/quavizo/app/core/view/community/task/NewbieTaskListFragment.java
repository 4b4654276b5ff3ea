package com.quavizo.app.core.view.community.task;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * 新手任务: missing from the first commit, where only a navigation call names it; a plain page with its title.
 */
public class NewbieTaskListFragment extends SimpleFragment {

    @Override
    protected View createContentView() {
        setTitle("新手任务");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("新手任务");
        return view;
    }
}
