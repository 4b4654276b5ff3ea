package com.quavizo.app.core.data.model.tryplay;

import java.io.Serializable;
import java.util.List;

public class TryGameInfoVo {

    public static class RankingListVo implements Serializable {

        private List<DataBean> attach;
        private List<DataBean> level;

        public List<DataBean> getAttach() {
            return attach;
        }

        public List<DataBean> getLevel() {
            return level;
        }

        /** One entry of the try-game ranking lists. */
        public static class DataBean implements Serializable {
            /** Place, role name, server and the ranked value (level or combat power). */
            public int rank;
            public String role_name;
            public String servername;
            public String value;
        }
    }
}
