/*
 * Typed reply for a user's comment page. It adds to BaseVo's envelope a data object with the
 * user's community profile and a list of that user's comments.
 */
package com.quavizo.app.audit2.data.community;

import com.quavizo.app.audit.data.model.comment.AuditCommentInfoVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * comment_user_list: a user's profile and a page of the user's comments.
 */
public class AuditUserCommentInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AuditCommunityInfoVo community_info;
        /**
         * The entries use the comment reply's DataBean type. AuditCommentCenterItemHolder binds
         * that same type, so these entries can feed it directly.
         */
        private List<AuditCommentInfoVo.DataBean> list;

        public AuditCommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public List<AuditCommentInfoVo.DataBean> getList() {
            return list;
        }
    }
}
