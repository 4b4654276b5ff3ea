/*
 * Describes a community user summary response: the outer class extends BaseVo and holds one
 * DataBean, which joins a SubCommunityInfoVo, a CommunityStatBean of counters and a list of
 * tracked games with a separate count. Every nested field has a getter and a setter with no
 * checks. The exception is GameTrackListBean.getGamename, which converts the name through
 * DateUtils.convertGameName when either AppConfig name flag is on.
 */
package com.quavizo.app.audit.sub.modle;

import com.quavizo.app.AppConfig;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class SubCommunityUserVo extends BaseVo {

    /**
     * There is no setter in the outer class; getData returns null until the field is assigned, so
     * chained calls such as getData().getGame_track_list() need a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SubCommunityInfoVo community_info;
        private CommunityStatBean community_stat;
        /**
         * Kept separately from game_track_list: setting either one leaves the other as it was, so
         * this count can differ from the list's size.
         */
        private int game_track_count;
        private List<GameTrackListBean> game_track_list;

        public SubCommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public CommunityStatBean getCommunity_stat() {
            return community_stat;
        }

        public int getGame_track_count() {
            return game_track_count;
        }

        public List<GameTrackListBean> getGame_track_list() {
            return game_track_list;
        }

        public void setCommunity_info(SubCommunityInfoVo community_info) {
            this.community_info = community_info;
        }

        public void setCommunity_stat(CommunityStatBean community_stat) {
            this.community_stat = community_stat;
        }

        public void setGame_track_count(int game_track_count) {
            this.game_track_count = game_track_count;
        }

        public void setGame_track_list(List<GameTrackListBean> game_track_list) {
            this.game_track_list = game_track_list;
        }
    }

    /**
     * Four independent int counters that default to 0 and accept any int, negatives included,
     * since the setters store each value as given.
     */
    public static class CommunityStatBean {
        /**
         * answer_verify_count : 0
         * comment_verify_count : 2
         * be_praised_count : 0
         * faxian_count : 0
         */

        private int answer_verify_count;
        private int comment_verify_count;
        private int be_praised_count;
        private int faxian_count;

        public int getAnswer_verify_count() {
            return answer_verify_count;
        }

        public int getComment_verify_count() {
            return comment_verify_count;
        }

        public int getBe_praised_count() {
            return be_praised_count;
        }

        public int getFaxian_count() {
            return faxian_count;
        }

        public void setAnswer_verify_count(int answer_verify_count) {
            this.answer_verify_count = answer_verify_count;
        }

        public void setComment_verify_count(int comment_verify_count) {
            this.comment_verify_count = comment_verify_count;
        }

        public void setBe_praised_count(int be_praised_count) {
            this.be_praised_count = be_praised_count;
        }

        public void setFaxian_count(int faxian_count) {
            this.faxian_count = faxian_count;
        }
    }

    /**
     * Each tracked game keeps gameid and game_type as ints and game_client as free text, with no
     * check on its value.
     */
    public static class GameTrackListBean {
        /**
         * gamename : 弹弹堂（最新1服）
         * game_type : 1
         * game_client : ios
         * gameid : 2554
         */

        private String gamename;
        private String gameicon;
        private String game_client;
        private int game_type;
        private int gameid;

        /**
         * CONVERT_NAMES is tested first; CONVERT_NAMES_SECONDARY is read only when the first is
         * false. Either being true yields the converted name, while both false yields the stored
         * value, null included.
         */
        public String getGamename() {
            if(AppConfig.CONVERT_NAMES){
                return DateUtils.convertGameName(gamename);
            }else if(AppConfig.CONVERT_NAMES_SECONDARY){
                return DateUtils.convertGameName(gamename);
            }
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGame_client() {
            return game_client;
        }

        public int getGame_type() {
            return game_type;
        }

        public int getGameid() {
            return gameid;
        }

        /**
         * Stores the raw name; the conversion in getGamename runs on every read instead.
         */
        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public void setGame_client(String game_client) {
            this.game_client = game_client;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }
    }
}
