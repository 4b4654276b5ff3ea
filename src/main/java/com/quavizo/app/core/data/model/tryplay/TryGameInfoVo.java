package com.quavizo.app.core.data.model.tryplay;

import java.util.List;

public class TryGameInfoVo {

    public static class RankingListVo {

        private List<DataBean> attach;
        private List<DataBean> level;

        public List<DataBean> getAttach() {
            return attach;
        }

        public List<DataBean> getLevel() {
            return level;
        }

        /** One entry of the try-game ranking lists. */
        public static class DataBean {
        }
    }
}
