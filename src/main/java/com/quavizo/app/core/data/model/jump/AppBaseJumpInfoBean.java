/*
 * Describes where a tap leads: a page_type string plus a ParamBean whose fields carry the target's
 * ids and URL. The outer class has getters only, so a jump built in code gets its values through
 * the two-argument constructor, with a ParamBean filled through its setters.
 */
package com.quavizo.app.core.data.model.jump;

/**
 * Where a banner, menu or card leads: a page type and its parameters (Gson keys page_type, param).
 */
public class AppBaseJumpInfoBean {

    private String page_type;
    private ParamBean param;

    /**
     * Leaves page_type and param null, so getParam can return null and callers must check it
     * before reading any id.
     */
    public AppBaseJumpInfoBean() {
    }

    public AppBaseJumpInfoBean(String page_type, ParamBean param) {
        this.page_type = page_type;
        this.param = param;
    }

    public String getPage_type() {
        return page_type;
    }

    public ParamBean getParam() {
        return param;
    }

    public static class ParamBean {
        /**
         * Unset int ids default to 0 and unset strings to null, so an id of 0 cannot be told apart
         * from an absent one.
         */
        private int gameid;
        private int game_type;
        private int game_list_id;
        private String newsid;
        private String target_url;

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public int getGame_list_id() {
            return game_list_id;
        }

        public void setGame_list_id(int game_list_id) {
            this.game_list_id = game_list_id;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }
    }
}
