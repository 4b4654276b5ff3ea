package com.quavizo.app.core.data.model.cloud;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class CloudCourseVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private boolean upfold;

        public void setUpfold(boolean upfold) {
            this.upfold = upfold;
        }
    }
}
