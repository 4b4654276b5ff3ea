package com.quavizo.app.core.data.model.user;

public class UserInfoVo {

    public static class DataBean {
    }
}
