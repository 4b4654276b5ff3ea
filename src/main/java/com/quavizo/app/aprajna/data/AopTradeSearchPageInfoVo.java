/*
 * Wraps a search page response whose single data field holds a DataBean with two lists. One list
 * holds games as Collection entries with an id and a name. The other holds genres as Genre entries
 * with an id, a name and a click flag.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.AppConfig;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

import java.util.ArrayList;

public class AopTradeSearchPageInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Package-private fields, reached from outside the package only through the getters and
         * setters below. Either list is null until set.
         */
        ArrayList<Collection> collection_list;
        ArrayList<Genre> genre_list;

        public ArrayList<Collection> getCollection_list() {
            return collection_list;
        }

        public ArrayList<Genre> getGenre_list() {
            return genre_list;
        }

        public void setCollection_list(ArrayList<Collection> collection_list) {
            this.collection_list = collection_list;
        }

        public void setGenre_list(ArrayList<Genre> genre_list) {
            this.genre_list = genre_list;
        }

        public static class Genre{
            String genre_name;
            String genre_id;

            /**
             * Local selection state, false by default and changed only through setClick. It is
             * kept apart from the genre id and name.
             */
            boolean isClick = false;

            public String getGenre_id() {
                return genre_id;
            }

            public String getGenre_name() {
                return genre_name;
            }

            public boolean isClick() {
                return isClick;
            }

            public void setClick(boolean click) {
                isClick = click;
            }

            public void setGenre_id(String genre_id) {
                this.genre_id = genre_id;
            }

            public void setGenre_name(String genre_name) {
                this.genre_name = genre_name;
            }
        }

        /**
         * Inside this file the simple name Collection means this nested class, so
         * java.util.Collection would need its full name here.
         */
        public static class Collection{

            int gameid;
            String gamename;

            public String getGamename() {
                // Either flag alone is enough to format. With flagOne false and flagTwo true, the
                // second branch still calls formatGameName, and only when both are false is the
                // raw gamename returned.
                if (AppConfig.flagOne) {
                    return DateUtils.formatGameName(gamename);
                }
                if (AppConfig.flagTwo) {
                    return DateUtils.formatGameName(gamename);
                }
                return gamename;
            }

            public String getGameid() {
                return gameid+"";
            }

            public void setGameid(int gameid) {
                this.gameid = gameid;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }
        }
    }
}
