package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.BaseVo;

public class TaskSignInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class SignListBean {
    }

    public static class TaskAppJumpInfoBean {
    }

    public static class DataBean {
    }
}
