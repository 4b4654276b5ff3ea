package com.quavizo.app.audit.data.model.comment;

/**
 * A reply of a "discover" post (market_content_reply_list): a comment reply plus the replier's icon.
 */
public class AuditReplyInfo extends AuditReplyInfoVo {

    /**
     * Sits beside community_info from the base class. AuditReplyList carries this type.
     */
    private String user_icon;

    public String getUser_icon() {
        return user_icon;
    }
}
