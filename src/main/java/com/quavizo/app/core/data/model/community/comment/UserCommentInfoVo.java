package com.quavizo.app.core.data.model.community.comment;

import com.quavizo.app.core.data.model.BaseVo;

public class UserCommentInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
