/*
 * Response holding one AuditCommentVo under data. The nested DataBean repeats a subset of
 * AuditCommentVo's fields, and the outer class does not reference it.
 */
package com.quavizo.app.audit.data.model.comment;

import java.util.List;

import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.core.data.model.BaseVo;

public class AuditCommentInfoVo extends BaseVo {

    /** The comment itself: the comment detail pages list it as an AuditCommentVo row above its replies. */
    private AuditCommentVo data;

    public AuditCommentVo getData() {
        return data;
    }

    /**
     * Only like_count, me_like and comment_layout_type have setters, so these three can be changed
     * in place on a parsed DataBean; every other field stays as received.
     */
    public static class DataBean {

        private String cid;
        private String content;
        /**
         * comment_layout_type has a setter but no getter in DataBean, so it can be written but not
         * read back through this class.
         */
        private int comment_layout_type;
        private AuditCommunityInfoVo community_info;
        private String gamename;
        private int like_count;
        private int me_like;
        private int reply_count;
        /**
         * Replies here are AuditReplyInfoVo, without the user_icon that AuditReplyInfo adds.
         */
        private List<AuditReplyInfoVo> reply_list;

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public void setComment_layout_type(int comment_layout_type) {
            this.comment_layout_type = comment_layout_type;
        }

        public AuditCommunityInfoVo getCommunity_info() {
            return community_info;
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

        public int getMe_like() {
            return me_like;
        }

        public void setMe_like(int me_like) {
            this.me_like = me_like;
        }

        public int getReply_count() {
            return reply_count;
        }

        public List<AuditReplyInfoVo> getReply_list() {
            return reply_list;
        }
    }
}
