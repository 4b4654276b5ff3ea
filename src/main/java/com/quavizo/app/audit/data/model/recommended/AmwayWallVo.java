/*
 * Collects the entries of one recommend-page block, each a game with its id, name, icon, int type,
 * genre text and content. Entries are appended one at a time through addData and read back
 * together through getData.
 */
package com.quavizo.app.audit.data.model.recommended;

import java.util.ArrayList;
import java.util.List;

public class AmwayWallVo {

    /**
     * Null until the first addData call, so getData returns null rather than an empty list for a
     * block that got no items.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The recommend page parses the block's items one by one and adds each here. */
    public void addData(DataBean item) {
        // The list is created on the first add. Each later call appends in call order, and a
        // duplicate entry is added again rather than skipped.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
    }

    public static class DataBean {

        private String content;
        private int game_type;
        private String gameicon;
        private int gameid;
        private String gamename;
        private String genre_name_str;

        public String getContent() {
            return content;
        }

        public int getGame_type() {
            return game_type;
        }

        public String getGameicon() {
            return gameicon;
        }

        public int getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGenre_name_str() {
            return genre_name_str;
        }
    }
}
