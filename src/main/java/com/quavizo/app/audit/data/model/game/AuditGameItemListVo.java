/*
 * Response whose data is a list of DataBean game entries, each with id, type, icon, name, intro
 * and genre names. The nested PicBean is not used by this class itself; the comment models use it
 * for their pic_list.
 */
package com.quavizo.app.audit.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Reply carrying a list of DataBean.
 */
public class AuditGameItemListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String game_intro;
        private int game_type;
        private String gameicon;
        /**
         * gameid is an int here, whereas MainData.BuyData keeps gameid as a String.
         */
        private int gameid;
        private String gamename;
        private String genre_name_str;

        public String getGame_intro() {
            return game_intro;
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

    /**
     * Each picture has two paths, pic_path and high_pic_path, read separately.
     */
    public static class PicBean {

        private String high_pic_path;
        private String pic_path;

        public String getHigh_pic_path() {
            return high_pic_path;
        }

        public String getPic_path() {
            return pic_path;
        }
    }
}
