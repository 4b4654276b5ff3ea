package com.quavizo.app.core.data.model.user;

public class SuperVipMemberInfoVo {

    public static class DataBean {
    }
}
