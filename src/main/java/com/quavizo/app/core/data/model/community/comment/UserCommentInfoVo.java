/*
 * Wraps a user's comment page: one DataBean with a cid, the user's CommunityInfoVo and a list of
 * CommentInfoVo.DataBean comments.
 */
package com.quavizo.app.core.data.model.community.comment;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.CommunityInfoVo;

import java.util.List;

public class UserCommentInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String here, while CommentInfoVo.DataBean keeps its cid as an int, so comparing the
         * two needs a conversion.
         */
        private String cid;
        private CommunityInfoVo community_info;
        private List<CommentInfoVo.DataBean> list;

        public String getCid() {
            return cid;
        }

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public List<CommentInfoVo.DataBean> getList() {
            return list;
        }
    }
}
