/*
 * Groups two read-only question records and has no outer fields. DataBean is a question with its
 * game name and icon, add time, qid and the asker's CommunityInfoVo. QaCenterQuestionVo has the
 * same fields except community_info, so it cannot supply the asker's profile.
 */
package com.quavizo.app.core.data.model.community.qa;

import com.quavizo.app.core.data.model.community.CommunityInfoVo;

public class UserQaCenterInfoVo {

    public static class DataBean {

        private long add_time;
        private String content;
        private String gameicon;
        private String gamename;
        private int qid;
        private CommunityInfoVo community_info;

        /**
         * Returns the field as held, which stays null unless filled, so check it before reading
         * the profile.
         */
        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public int getQid() {
            return qid;
        }
    }

    public static class QaCenterQuestionVo {

        private long add_time;
        private String content;
        private String gameicon;
        private String gamename;
        private int qid;

        public long getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public int getQid() {
            return qid;
        }
    }
}
