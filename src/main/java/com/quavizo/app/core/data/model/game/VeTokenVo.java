/*
 * Models a nested reply: data carries a uid and a result, and the result carries three strings,
 * ak, sk and token. Callers reach these strings by chaining getData().getResult(), and each level
 * stays null unless it was filled in, so each step needs a null check.
 */
package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * Cloud-game token reply: data {uid, result {ak, sk, token}}.
 */
public class VeTokenVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private ResultBean result;

        public String getUid() {
            return uid;
        }

        public ResultBean getResult() {
            return result;
        }
    }

    public static class ResultBean {

        private String ak;
        private String sk;
        private String token;

        public String getAk() {
            return ak;
        }

        public String getSk() {
            return sk;
        }

        public String getToken() {
            return token;
        }
    }
}
