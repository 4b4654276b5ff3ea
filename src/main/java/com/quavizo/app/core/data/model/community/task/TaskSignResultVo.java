/*
 * Wraps a single int in a DataBean. Read it with getData, then getIntegral, and check getData for
 * null first.
 */
package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * Sign-in reply: data {integral} (points gained).
 */
public class TaskSignResultVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int integral;

        public int getIntegral() {
            return integral;
        }
    }
}
