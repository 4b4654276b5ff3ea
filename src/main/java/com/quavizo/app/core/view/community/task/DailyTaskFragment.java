package com.quavizo.app.core.view.community.task;

/**
 * 每日任务: missing from the first commit, where only a navigation call names it; the task list
 * page under its own title (the only task list api the code names is community_newbie_tasklist).
 */
public class DailyTaskFragment extends NewbieTaskListFragment {

    public static DailyTaskFragment newInstance() {
        return new DailyTaskFragment();
    }

    @Override
    protected String title() {
        return "每日任务";
    }
}
