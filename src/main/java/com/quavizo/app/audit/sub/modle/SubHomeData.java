/*
 * Describes a home screen response: the outer class extends BaseVo and holds a Vo, which keeps a
 * banner list and a data list of the same DataBean type. Callers reach them by
 * getData().getBanner() and getData().getData(). Each DataBean keeps its fields as set, except
 * getGamename, which converts the name through DateUtils.convertGameName when either AppConfig
 * name flag is on.
 */
package com.quavizo.app.audit.sub.modle;

import com.quavizo.app.AppConfig;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class SubHomeData extends BaseVo {

    private Vo data;

    public Vo getData() {
        return data;
    }

    /**
     * Both lists have getters only, so the methods shown cannot replace them; a list that was
     * never assigned reads null.
     */
    public static class Vo {
        private List<DataBean> banner;
        private List<DataBean> data;

        public List<DataBean> getBanner() {
            return banner;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    /**
     * Shared by banner and data entries, so a field added here appears in both lists.
     */
    public static class DataBean {
        /**
         * title :  测试用《游戏存档在哪里？》
         * comment_count : 35
         * gameid : 0
         * praise_count : 18
         * gamename :
         */

        private String pic;
        private String title;
        private int comment_count;
        private int gameid;
        private int praise_count;
        private String url;
        private String gamename;

        public int getComment_count() {
            return comment_count;
        }

        public int getGameid() {
            return gameid;
        }

        /**
         * Checks CONVERT_NAMES first and CONVERT_NAMES_SECONDARY only when that is false; if both
         * are false it returns the stored value unchanged.
         */
        public String getGamename() {
            if(AppConfig.CONVERT_NAMES){
                return DateUtils.convertGameName(gamename);
            }else if(AppConfig.CONVERT_NAMES_SECONDARY){
                return DateUtils.convertGameName(gamename);
            }
            return gamename;
        }

        public String getPic() {
            return pic;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
