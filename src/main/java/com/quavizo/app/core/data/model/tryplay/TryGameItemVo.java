package com.quavizo.app.core.data.model.tryplay;

public class TryGameItemVo {

    public static class DataBean {

        private String gameicon;
        private String gamename;
        private String tid;
        private String total_reward;

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public String getTid() {
            return tid;
        }

        public String getTotal_reward() {
            return total_reward;
        }
    }
}
