package com.quavizo.app.core.data.model.community.qa;

public class UserQaCenterInfoVo {

    public static class DataBean {
    }

    public static class QaCenterQuestionVo {
    }
}
