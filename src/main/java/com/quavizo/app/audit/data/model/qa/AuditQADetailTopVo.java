/*
 * Holds the header of a question-and-answer detail: the answer count, the question's time and
 * text, and the asker's icon and nickname, all filled through setters and read through getters.
 */
package com.quavizo.app.audit.data.model.qa;

public class AuditQADetailTopVo {

    /**
     * Kept as text even though setAnswerCount takes an int, so getAnswerCount returns a String.
     */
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

    /**
     * Stores the count as its decimal text, so setAnswerCount(12) makes getAnswerCount() return
     * "12".
     */
    public void setAnswerCount(int answerCount) {
        this.answerCount = String.valueOf(answerCount);
    }

    public void setQa_time(long qa_time) {
        this.qa_time = qa_time;
    }

    public void setQuesion_content(String quesion_content) {
        this.quesion_content = quesion_content;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
