package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.BaseVo;

public class TaskSignResultVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

}
