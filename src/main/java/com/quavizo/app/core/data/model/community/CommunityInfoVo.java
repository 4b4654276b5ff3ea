/*
 * Holds a community user's profile: praise, comment and question-verify counts, icon, id, levels
 * and nickname, plus a nested VIP record. All fields are read-only. VipMemberBean turns its int
 * is_vip into a boolean.
 */
package com.quavizo.app.core.data.model.community;

public class CommunityInfoVo {

    private int be_praised_count;
    private int comment_count;
    private int question_verify_count;
    private String user_icon;
    private int user_id;
    private String user_level;
    private String user_nickname;
    private String vip_level;
    private VipMemberBean vip_member;

    public int getBe_praised_count() {
        return be_praised_count;
    }

    public int getQuestion_verify_count() {
        return question_verify_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public int getUser_id() {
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

    /**
     * Returns the field as held, which stays null unless something fills it, so check it before
     * calling isVipMember.
     */
    public VipMemberBean getVip_member() {
        return vip_member;
    }

    public static class VipMemberBean {

        private int is_vip;

        public boolean isVipMember() {
            // Only the exact value 1 counts as a member; 0, 2 or any other value gives false.
            return is_vip == 1;
        }
    }
}
