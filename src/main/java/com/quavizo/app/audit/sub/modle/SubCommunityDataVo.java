/*
 * Describes a community feed response: the outer class extends BaseVo and holds a list of DataBean
 * entries, and each entry groups one user, one comment and one game record from the three nested
 * classes. A caller walks getData(), then reads getUser_info, getComment_info and getGame_info for
 * each entry. The game record's getGamename applies the same AppConfig flag check and
 * DateUtils.convertGameName conversion as the other models here; all other accessors return or
 * store fields unchanged.
 */
package com.quavizo.app.audit.sub.modle;

import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.AppConfig;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class SubCommunityDataVo extends BaseVo {

    /**
     * There is no setter for this list in the outer class; getData returns the list object itself,
     * so adding or removing entries through it changes this response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entries are read-only through the methods shown: each of the three parts has a getter and
     * none has a setter.
     */
    public static class DataBean {
        private SubUserInfoVo user_info;
        private SubCommentInfoVo comment_info;
        private SubGameInfoVo gameinfo;

        public SubUserInfoVo getUser_info() {
            return user_info;
        }

        public SubCommentInfoVo getComment_info() {
            return comment_info;
        }

        /**
         * The field is named gameinfo while this getter is named getGame_info, so renaming one
         * does not carry over to the other.
         */
        public SubGameInfoVo getGame_info() {
            return gameinfo;
        }
    }

    /**
     * Here game_type and gameid are ints, whereas AuditTradeGoodInfoVo keeps them as Strings, so
     * values cannot pass between the two types without conversion.
     */
    public static class SubGameInfoVo {

        /**
         * game_type : 1
         * user_followed : 0
         * gameid : 505
         * gamename : 魔域奇兵（贤首）
         */

        private String gameicon;
        private String gamename;
        private String genre_str;
        private int game_type;
        private int play_count;
        private int user_followed;
        private int gameid;

        public int getGame_type() {
            return game_type;
        }

        public String getGameicon() {
            return gameicon;
        }

        public int getGameid() {
            return gameid;
        }

        /**
         * Returns the converted name when CONVERT_NAMES or, failing that, CONVERT_NAMES_SECONDARY
         * is true, and the stored value only when both are false.
         */
        public String getGamename() {
            if(AppConfig.CONVERT_NAMES){
                return DateUtils.convertGameName(gamename);
            }else if(AppConfig.CONVERT_NAMES_SECONDARY){
                return DateUtils.convertGameName(gamename);
            }
            return gamename;
        }

        public String getGenre_str() {
            return genre_str;
        }

        public int getPlay_count() {
            return play_count;
        }

        public int getUser_followed() {
            return user_followed;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setGenre_str(String genre_str) {
            this.genre_str = genre_str;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public void setUser_followed(int user_followed) {
            this.user_followed = user_followed;
        }
    }

    public static class SubCommentInfoVo {

        /**
         * comment_time : 1511939088
         * content : 天班
         * cid : 6
         * like_count : 1
         * me_like : 0
         * reply_count : 1
         * pic_list : [{"full_path":"url3","path":""},{"full_path":"url2","path":""}]
         */

        private long comment_time;
        private String content;
        private int cid;
        private int like_count;
        private int me_like;
        private int reply_count;
        /**
         * Reuses the picture element type from AuditGameItemListVo, so a change to that nested
         * class also changes how comment pictures are held here.
         */
        private List<AuditGameItemListVo.PicBean> pic_list;

        /**
         * comment_time is the only field of this class with a getter but no setter; until it is
         * assigned it reads 0.
         */
        public long getComment_time() {
            return comment_time;
        }

        public String getContent() {
            return content;
        }

        public int getCid() {
            return cid;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getMe_like() {
            return me_like;
        }

        public int getReply_count() {
            return reply_count;
        }

        /**
         * Returns the list itself rather than a copy, so a caller that modifies it changes this
         * comment's pictures; it is null if never set.
         */
        public List<AuditGameItemListVo.PicBean> getPic_list() {
            return pic_list;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setMe_like(int me_like) {
            this.me_like = me_like;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public void setPic_list(List<AuditGameItemListVo.PicBean> pic_list) {
            this.pic_list = pic_list;
        }
    }

    /**
     * Each of the four fields has a getter and a setter with no checks; uid defaults to 0 and the
     * Strings to null.
     */
    public static class SubUserInfoVo {

        private String user_nickname;
        private String user_icon;
        private String username;
        private int uid;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
