package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class ForumListVo extends BaseVo {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean {
    }
}
