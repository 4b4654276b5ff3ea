package com.quavizo.app.core.data.model.user;

public class UserInfoVo {

    public static class DataBean {

        private String token;
        private int uid;

        public String getToken() {
            return token;
        }

        public int getUid() {
            return uid;
        }
    }
}
