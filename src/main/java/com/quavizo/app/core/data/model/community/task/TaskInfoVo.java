/*
 * Keeps one menu entry's values in final fields that the constructor sets once. There are no
 * setters, so a changed entry needs a new instance.
 */
package com.quavizo.app.core.data.model.community.task;

/**
 * One entry of the task centre's menu: its id, icon and texts.
 */
public class TaskInfoVo {

    private final int taskId;
    private final int iconRes;
    private final String title;
    private final String subTitle;
    private final String description;

    /**
     * Arguments run id, icon, title, subtitle, description; the last three are all Strings, so
     * swapping any two of them still compiles.
     */
    public TaskInfoVo(int taskId, int iconRes, String title, String subTitle, String description) {
        this.taskId = taskId;
        this.iconRes = iconRes;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
