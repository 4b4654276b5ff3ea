/*
 * Response listing game servers: each DataBean names a game by id, type, icon, name and genre,
 * together with one of its servers through servername and begintime.
 */
package com.quavizo.app.audit.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditServerListVo extends BaseVo {

    private List<AuditServerListVo.DataBean> data;

    public List<AuditServerListVo.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int game_type;
        private int gameid;
        private String gamename;
        private String gameicon;
        private String genre_str;
        private String servername;
        /**
         * begintime is kept as a long, unlike the string times used in the comment models.
         */
        private long begintime;

        public int getGame_type() {
            return game_type;
        }

        public int getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGenre_str() {
            return genre_str;
        }

        public String getServername() {
            return servername;
        }

        public long getBegintime() {
            return begintime;
        }

        /**
         * game_type is the only writable field of an entry, so it can be reassigned after parsing
         * while the rest stays as received.
         */
        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }
    }
}
