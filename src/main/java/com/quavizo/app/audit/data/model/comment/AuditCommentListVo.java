/*
 * getData returns the parsed list itself, or null when the reply had no data.
 */
package com.quavizo.app.audit.data.model.comment;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Reply carrying a list of AuditCommentVo.
 */
public class AuditCommentListVo extends BaseVo {

    private List<AuditCommentVo> data;

    public List<AuditCommentVo> getData() {
        return data;
    }
}
