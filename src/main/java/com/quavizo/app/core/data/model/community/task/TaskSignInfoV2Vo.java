package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.BaseVo;

public class TaskSignInfoV2Vo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
