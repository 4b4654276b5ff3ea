/*
 * Wraps one collection, read through DataBean with no setters: its title, description and picture,
 * plus the list of GameInfoVo games in it.
 */
package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class GameCollectionVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String description;
        /**
         * Each entry is a full GameInfoVo, so its showDiscount and isGameOnline work per game.
         */
        private List<GameInfoVo> list;
        private String pic;
        private String title;

        public String getDescription() {
            return description;
        }

        public List<GameInfoVo> getList() {
            return list;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
