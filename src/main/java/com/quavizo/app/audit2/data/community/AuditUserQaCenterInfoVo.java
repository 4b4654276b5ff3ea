/*
 * Describes one question of the Q&A centre: its id, the game's icon and name, when it was added,
 * its text and a count. The outer class has no members of its own and only nests this type.
 */
package com.quavizo.app.audit2.data.community;

/**
 * The Q&A centre's entries (a page comes as QaCenterQuestionListVo).
 */
public class AuditUserQaCenterInfoVo {

    /**
     * Getters only, so the values are those read from the reply.
     */
    public static class AuditQaCenterQuestionVo {
        private int qid;
        private String gameicon;
        private String gamename;
        private long add_time;
        private String content;
        private int a_count;

        public int getQid() {
            return qid;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public int getA_count() {
            return a_count;
        }
    }
}
