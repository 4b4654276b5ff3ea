/*
 * Carries a user account response: the outer class extends BaseVo and holds one DataBean, which
 * keeps the account values as plain fields. The outer class offers only a getter for data, while
 * DataBean has getters for all seventeen fields and setters for all but user_icon and
 * user_nickname. toString prints only uid and username.
 */
package com.quavizo.app.audit.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

public class LhhUserInfoVo extends BaseVo {

    /**
     * The outer class has no setter for this field, and getData returns null whenever it was never
     * assigned, so chained reads such as getData().getUid() need a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String adult;
        private String auth;
        private String id_card;
        /**
         * id_card and idcard are separate fields with their own accessors; setting one leaves the
         * other untouched.
         */
        private String idcard;
        private int integral;
        private int invite_type;
        private int is_special;
        private String mobile;
        private String password;
        private String pingtaibi;
        private String real_name;
        private String tgid;
        private String token;
        private int uid;
        /**
         * user_icon and user_nickname have getters but no setters in DataBean, so the methods
         * shown here give no way to change them.
         */
        private String user_icon;
        private String user_nickname;
        private String username;

        public String getAdult() {
            return adult;
        }

        public String getAuth() {
            return auth;
        }

        public String getId_card() {
            return id_card;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getIntegral() {
            return integral;
        }

        public int getInvite_type() {
            return invite_type;
        }

        public int getIs_special() {
            return is_special;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public String getPingtaibi() {
            return pingtaibi;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getTgid() {
            return tgid;
        }

        public String getToken() {
            return token;
        }

        public int getUid() {
            return uid;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setAdult(String adult) {
            this.adult = adult;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setInvite_type(int invite_type) {
            this.invite_type = invite_type;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPingtaibi(String pingtaibi) {
            this.pingtaibi = pingtaibi;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setTgid(String tgid) {
            this.tgid = tgid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Includes only uid and username, so mobile, password, token and the other fields never
         * appear in this string; uid is an int but is still wrapped in quotes, so uid 7 and
         * username ab give DataBean{uid='7', username='ab'}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }
    }
}
