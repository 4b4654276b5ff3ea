/*
 * Response whose data list uses AuditReplyInfo, the reply subtype that adds user_icon.
 */
package com.quavizo.app.audit.data.model.comment;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditReplyList extends BaseVo {

    private List<AuditReplyInfo> data;

    public List<AuditReplyInfo> getData() {
        return data;
    }

}
