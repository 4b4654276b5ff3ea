/*
 * Carries a list of course entries, each with a title, content and an upfold flag. The flag is the
 * only field with a setter, so it is the one value that can change after the list is built.
 */
package com.quavizo.app.core.data.model.cloud;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class CloudCourseVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        /**
         * A primitive boolean, so it starts as false until setUpfold is called.
         */
        private boolean upfold;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isUpfold() {
            return upfold;
        }

        public void setUpfold(boolean upfold) {
            this.upfold = upfold;
        }
    }
}
