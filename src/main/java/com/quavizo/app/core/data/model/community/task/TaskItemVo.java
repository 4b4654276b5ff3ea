/*
 * Wraps a list of tasks, read-only. Each has a title, a description, an int integral reward and an
 * int status.
 */
package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * community_newbie_tasklist: the community tasks with their reward and state.
 */
public class TaskItemVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        /**
         * Whole points as an int, whereas TaskSignInfoV2Vo keeps its integral total as a String.
         */
        private int integral;
        private int status;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getIntegral() {
            return integral;
        }

        public int getStatus() {
            return status;
        }
    }
}
