/*
 * Wraps a list of questions. The element type is the audit package's AuditQaCenterQuestionVo, not
 * this package's UserQaCenterInfoVo.QaCenterQuestionVo.
 */
package com.quavizo.app.core.data.model.community.qa;

import com.quavizo.app.audit2.data.community.AuditUserQaCenterInfoVo;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * comment_my_question_list / comment_my_answer_list: a page of the user's questions.
 */
public class QaCenterQuestionListVo extends BaseVo {

    private List<AuditUserQaCenterInfoVo.AuditQaCenterQuestionVo> data;

    public List<AuditUserQaCenterInfoVo.AuditQaCenterQuestionVo> getData() {
        return data;
    }
}
