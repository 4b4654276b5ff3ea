/*
 * Response for one question's detail. data holds the asker as AuditCommunityInfoVo, the content
 * and game name, add_time, the answer count a_count, last_answer_time, and answerlist of
 * AuditAnswerInfoVo.
 */
package com.quavizo.app.audit.data.model.qa;

import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditQADetailInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * a_count is parsed from the reply on its own, not counted from answerlist, so the two
         * need not match.
         */
        private int a_count;
        private long add_time;
        private List<AuditAnswerInfoVo> answerlist;
        private AuditCommunityInfoVo community_info;
        private String content;
        private String gamename;
        /**
         * Both times here are longs, whereas the comment models keep release_time as a String.
         */
        private long last_answer_time;

        public int getA_count() {
            return a_count;
        }

        public long getAdd_time() {
            return add_time;
        }

        public List<AuditAnswerInfoVo> getAnswerlist() {
            return answerlist;
        }

        public AuditCommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public String getContent() {
            return content;
        }

        public String getGamename() {
            return gamename;
        }

        public long getLast_answer_time() {
            return last_answer_time;
        }
    }
}
