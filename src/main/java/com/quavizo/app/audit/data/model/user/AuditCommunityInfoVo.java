package com.quavizo.app.audit.data.model.user;

/**
 * The community profile shown beside a comment, reply or answer.
 */
public class AuditCommunityInfoVo {

    /**
     * Read-only; filled only from the parsed reply.
     */
    private String user_icon;
    private String user_nickname;

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

}
