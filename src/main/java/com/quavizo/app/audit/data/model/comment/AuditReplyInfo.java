package com.quavizo.app.audit.data.model.comment;

public class AuditReplyInfo {

    private String community_info;
    private String content;
    private String like_count;
    private int me_like;
    private long reply_time;
    private String to_community_info;
    private String user_icon;

    public String getCommunity_info() {
        return community_info;
    }

    public String getContent() {
        return content;
    }

    public String getLike_count() {
        return like_count;
    }

    public int getMe_like() {
        return me_like;
    }

    public long getReply_time() {
        return reply_time;
    }

    public String getTo_community_info() {
        return to_community_info;
    }

    public String getUser_icon() {
        return user_icon;
    }

}
