/*
 * Only the nested DataBean holds data: integral, token, uid and user_nickname, each with a getter
 * and no setter, so a DataBean is read exactly as received.
 */
package com.quavizo.app.core.data.model.user;

public class UserInfoVo {

    public static class DataBean {

        private int integral;
        private String token;
        private int uid;
        private String user_nickname;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getToken() {
            return token;
        }

        public int getUid() {
            return uid;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
