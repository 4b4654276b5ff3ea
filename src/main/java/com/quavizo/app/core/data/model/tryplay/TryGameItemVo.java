/*
 * Reply listing try-play games: the BaseVo fields plus data, one DataBean per game. Each DataBean
 * holds the icon, name, tid and total_reward as Strings with getters only, so tid and the reward
 * stay text for callers to parse or pass on.
 */
package com.quavizo.app.core.data.model.tryplay;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The try-play games: each game's activity (tid) and the integral its tasks give in all. */
public class TryGameItemVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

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
