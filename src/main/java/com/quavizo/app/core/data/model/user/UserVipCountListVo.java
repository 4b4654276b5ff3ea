package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class UserVipCountListVo extends BaseVo {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean {
    }
}
