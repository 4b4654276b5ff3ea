package com.quavizo.app.audit.data.model.qa;

public class AuditQADetailTopVo {

    private String answerCount;
    private long qa_time;
    private String quesion_content;
    private String user_icon;
    private String user_nickname;

    public String getAnswerCount() {
        return answerCount;
    }

    public long getQa_time() {
        return qa_time;
    }

    public String getQuesion_content() {
        return quesion_content;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

}
