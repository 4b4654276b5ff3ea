/*
 * A BaseVo reply whose data holds a game's question-and-answer summary: answer, question and play
 * counts, the game's icon and name, can_question, and the list of AuditQuestionInfoVo entries.
 * There are no setters, so every value is filled from outside these methods and only read here.
 */
package com.quavizo.app.audit.data.model.qa;

import java.util.List;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditQAInfoVo extends BaseVo {

    /**
     * Null until filled from outside this class, and getData returns it as is, so callers check
     * for null before reading the summary.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int answer_count;
        private int can_question;
        private int game_play_count;
        private String gameicon;
        private String gamename;
        private int question_count;
        /**
         * getQuestion_list returns this same list object, not a copy, and gives null when the
         * reply carried none.
         */
        private List<AuditQuestionInfoVo> question_list;

        public int getAnswer_count() {
            return answer_count;
        }

        public int getCan_question() {
            return can_question;
        }

        public int getGame_play_count() {
            return game_play_count;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public int getQuestion_count() {
            return question_count;
        }

        public List<AuditQuestionInfoVo> getQuestion_list() {
            return question_list;
        }
    }
}
