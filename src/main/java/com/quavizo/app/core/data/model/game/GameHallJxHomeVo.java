/*
 * Holds a home page's game data: a DataBean with a recommended GameInfoVo list and a list of
 * collections, each of which wraps its own list of games.
 */
package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class GameHallJxHomeVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class CollectionListBean {

        private List<GameInfoVo> game_list;

        public List<GameInfoVo> getGame_list() {
            return game_list;
        }

        /**
         * The only setter in this file, so a collection's game list can be swapped after the reply
         * is built; it may be set to null.
         */
        public void setGame_list(List<GameInfoVo> game_list) {
            this.game_list = game_list;
        }
    }

    public static class DataBean {

        private List<CollectionListBean> collection_list;
        private List<GameInfoVo> game_recommend_list;

        public List<CollectionListBean> getCollection_list() {
            return collection_list;
        }

        public List<GameInfoVo> getGame_recommend_list() {
            return game_recommend_list;
        }
    }
}
