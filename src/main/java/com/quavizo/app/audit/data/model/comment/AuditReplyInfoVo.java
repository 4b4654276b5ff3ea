/*
 * Model of one reply to a comment. It holds the parent cid and the reply's rid, the author and the
 * addressed user as AuditCommunityInfoVo plus tonickname, the content and like state, and
 * reply_time. AuditReplyInfo extends it with user_icon.
 */
package com.quavizo.app.audit.data.model.comment;

import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;

/**
 * One reply to a comment (Gson keys as in the reply).
 */
public class AuditReplyInfoVo {

    private String cid;
    private AuditCommunityInfoVo community_info;
    private String content;
    private int like_count;
    private int me_like;
    /**
     * reply_time is a long, while the comment models keep release_time as a String.
     */
    private long reply_time;
    private String rid;
    private AuditCommunityInfoVo to_community_info;
    private String tonickname;

    public String getCid() {
        return cid;
    }

    /**
     * setCid is the only setter, so cid is the one field that can be changed after parsing.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public AuditCommunityInfoVo getCommunity_info() {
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

    public String getRid() {
        return rid;
    }

    public AuditCommunityInfoVo getTo_community_info() {
        return to_community_info;
    }

    public String getTonickname() {
        return tonickname;
    }

}
