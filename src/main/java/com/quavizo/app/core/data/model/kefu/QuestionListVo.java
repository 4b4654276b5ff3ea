/*
 * Wraps a list of question-and-answer entries. Each entry also keeps an upfold flag, which is the
 * only field with a setter, so it is the one piece of state that can change after an entry is
 * filled; it starts false unless set.
 */
package com.quavizo.app.core.data.model.kefu;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class QuestionListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private boolean upfold;
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isUpfold() {
            return upfold;
        }

        public void setUpfold(boolean upfold) {
            this.upfold = upfold;
        }
    }
}
