/*
 * One answer to a question: its author as AuditCommunityInfoVo, its content, and add_time as a
 * long, none of them writable after parsing.
 */
package com.quavizo.app.audit.data.model.qa;

import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;

public class AuditAnswerInfoVo {

    private long add_time;
    private AuditCommunityInfoVo community_info;
    private String content;

    public long getAdd_time() {
        return add_time;
    }

    public AuditCommunityInfoVo getCommunity_info() {
        return community_info;
    }

    public String getContent() {
        return content;
    }

}
