/*
 * Nests two types. ItemBean describes one activity row through an int type, string ids, and
 * optional TopMenuInfoBean and GameInfoVo.NewslistBean references. TopMenuInfoBean carries an int
 * id, a message and a tag.
 */
package com.quavizo.app.core.data.model.game.detail;

import com.quavizo.app.core.data.model.game.GameInfoVo;

public class GameActivityVo {

    public static class ItemBean {

        /**
         * gemeId and tid are strings, while TopMenuInfoBean.id is an int; each getter returns the
         * field as stored, which is null or 0 when unset.
         */
        private String gemeId;
        private GameActivityVo.TopMenuInfoBean menuInfoBean;
        private GameInfoVo.NewslistBean newslistBean;
        private String tid;
        private int type;

        public String getGemeId() {
            return gemeId;
        }

        public GameActivityVo.TopMenuInfoBean getMenuInfoBean() {
            return menuInfoBean;
        }

        public GameInfoVo.NewslistBean getNewslistBean() {
            return newslistBean;
        }

        public String getTid() {
            return tid;
        }

        public int getType() {
            return type;
        }
    }

    public static class TopMenuInfoBean {

        private int id;
        private String message;
        private String tag;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getTag() {
            return tag;
        }
    }
}
