/*
 * Groups two nested comment records and has no outer fields of its own. DataBean is one comment
 * with its game name and icon, like count, release time and a list of further DataBean entries, so
 * comments can nest to any depth. Its like count and own-like flag have setters, so both can be
 * updated in place. ReplyInfoVo is one reply: it carries the replier's and the addressee's
 * CommunityInfoVo and a reply time as a long.
 */
package com.quavizo.app.core.data.model.community.comment;

import com.quavizo.app.core.data.model.community.CommunityInfoVo;

import java.util.List;

public class CommentInfoVo {

    public static class DataBean {

        private int cid;
        private String content;
        private String gameicon;
        private String gamename;
        private int like_count;
        /**
         * Holds the owner's own type, so any walk over nested comments must stop when a list is
         * null or empty, or it will fail on null.
         */
        private List<DataBean> list;
        private int me_like;
        private String release_time;

        public int getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setMe_like(int me_like) {
            this.me_like = me_like;
        }

        public String getRelease_time() {
            return release_time;
        }
    }

    public static class ReplyInfoVo {

        private CommunityInfoVo community_info;
        private String content;
        private int like_count;
        private int me_like;
        private long reply_time;
        private int rid;
        private CommunityInfoVo to_community_info;

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public String getContent() {
            return content;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getMe_like() {
            return me_like;
        }

        public long getReply_time() {
            return reply_time;
        }

        public int getRid() {
            return rid;
        }

        public CommunityInfoVo getTo_community_info() {
            return to_community_info;
        }
    }
}
