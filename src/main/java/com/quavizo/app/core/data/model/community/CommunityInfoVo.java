package com.quavizo.app.core.data.model.community;

public class CommunityInfoVo {

    private String be_praised_count;
    private String comment_count;
    private String user_icon;
    private String user_id;
    private String user_level;
    private String user_nickname;
    private String vip_level;
    private String vip_member;

    public String getBe_praised_count() {
        return be_praised_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getVip_member() {
        return vip_member;
    }

}
