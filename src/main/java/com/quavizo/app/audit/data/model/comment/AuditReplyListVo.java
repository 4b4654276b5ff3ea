/*
 * Response whose data list holds plain AuditReplyInfoVo replies, without the user_icon that
 * AuditReplyList's entries carry.
 */
package com.quavizo.app.audit.data.model.comment;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditReplyListVo extends BaseVo {

    private List<AuditReplyInfoVo> data;

    public List<AuditReplyInfoVo> getData() {
        return data;
    }

}
