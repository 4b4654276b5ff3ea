package com.quavizo.app.audit.sub.modle;

/**
 * A community user's public profile (community_user_center "community_info").
 */
public class SubCommunityInfoVo {

    private int uid;
    private String user_icon;
    private String user_nickname;
    /**
     * Only an exact 1 counts as a friend; 0, 2 or any other value reads as false.
     */
    private int is_friend;

    public int getUid() {
        return uid;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    /**
     * True when the current user follows this user.
     */
    public boolean isFriend() {
        return is_friend == 1;
    }
}
