/*
 * Builds a vertical list in code and fills it from one getTaskNewData request, started while the
 * content view is being created. Each task becomes one text row. title() is the hook a subclass
 * overrides to reuse this page under another heading.
 */
package com.quavizo.app.core.view.community.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.aprajna.request.GameRepository;
import com.quavizo.app.core.data.model.community.task.TaskItemVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.SimpleFragment;

/**
 * 新手任务: missing from the first commit, where only a navigation call names it; a plain page
 * listing the tasks community_newbie_tasklist answers (one line each: title, reward, state).
 */
public class NewbieTaskListFragment extends SimpleFragment {

    protected String title() {
        return "新手任务";
    }

    @Override
    protected View createContentView() {
        setTitle(title());
        LinearLayout list = new LinearLayout(_mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(40, 40, 40, 40);
        // The request starts before the list is attached, and rows are added to the same list
        // object when the answer comes.
        new GameRepository().getTaskNewData(new ResultCallback<TaskItemVo>() {
            @Override
            public void onSuccess(TaskItemVo data) {
                // A null getView() means the fragment's view is gone by the time the answer
                // arrives, so no rows are added.
                if (data == null || !data.isStateOK() || data.getData() == null || getView() == null) {
                    return;
                }
                for (TaskItemVo.DataBean task : data.getData()) {
                    TextView row = new TextView(_mActivity);
                    row.setPadding(0, 20, 0, 20);
                    // Status 1 reads 已完成 and any other value reads 去完成. For example, title 签到,
                    // integral 5 and status 0 give "签到  +5积分  去完成", with the description on a
                    // second line.
                    row.setText(task.getTitle() + "  +" + task.getIntegral() + "积分  " + (task.getStatus() == 1 ? "已完成" : "去完成")
                            + "\n" + task.getDescription());
                    list.addView(row);
                }
            }
        });
        return list;
    }
}
