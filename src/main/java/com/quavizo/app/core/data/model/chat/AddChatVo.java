/*
 * Response model whose data object carries accid, tid and token, each with a getter and setter.
 */
package com.quavizo.app.core.data.model.chat;

import com.quavizo.app.core.data.model.BaseVo;

public class AddChatVo extends BaseVo {

    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not static, so Java code can create one only through an AddChatVo
     * instance.
     */
    public  class Data {

        private String accid;
        /**
         * tid is a primitive long, so it is 0 until set.
         */
        private long tid;
        private String token;

        public String getAccid() {
            return accid;
        }

        public long getTid() {
            return tid;
        }

        public String getToken() {
            return token;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
