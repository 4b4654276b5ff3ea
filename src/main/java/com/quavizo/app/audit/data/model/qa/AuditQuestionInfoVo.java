/*
 * One question in a game's Q&A list: its id, text, answer count, latest answer time and its list
 * of AuditAnswerInfoVo answers, read through getters.
 */
package com.quavizo.app.audit.data.model.qa;

import java.util.List;

public class AuditQuestionInfoVo {

    /**
     * Held apart from answerlist, and nothing here ties the two together, so a_count need not
     * equal answerlist's size.
     */
    private int a_count;
    private List<AuditAnswerInfoVo> answerlist;
    private String content;
    private long last_answer_time;
    private String qid;

    public int getA_count() {
        return a_count;
    }

    public List<AuditAnswerInfoVo> getAnswerlist() {
        return answerlist;
    }

    public String getContent() {
        return content;
    }

    public long getLast_answer_time() {
        return last_answer_time;
    }

    public String getQid() {
        return qid;
    }

}
