package com.quavizo.app.core.data.model.tryplay;

import com.quavizo.app.core.data.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/** One try-play activity: its game, the integral its tasks give in all, and the players' rankings. */
public class TryGameInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String gameicon;
        private String gamename;
        private String total_reward;
        private RankingListVo ranking_list;

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public String getTotal_reward() {
            return total_reward;
        }

        public RankingListVo getRanking_list() {
            return ranking_list;
        }
    }

    /**
     * Serializable, and so are its entries. The enclosing TryGameInfoVo.DataBean is not, so only
     * this part can go through Java serialization.
     */
    public static class RankingListVo implements Serializable {

        /**
         * DataBean here means RankingListVo.DataBean, the ranking entry, because the nearer nested
         * name wins over TryGameInfoVo.DataBean.
         */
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
            /**
             * A String whatever is being ranked, so ordering by it needs parsing first.
             */
            public String value;
        }
    }
}
