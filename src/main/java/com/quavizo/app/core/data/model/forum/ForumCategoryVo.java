package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class ForumCategoryVo extends BaseVo {

    private List<ForumCategoryVo.DataBean> data;

    public List<ForumCategoryVo.DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
