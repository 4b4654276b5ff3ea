/*
 * Model of one comment, holding its author's icon and nickname, content, like and reply counts,
 * and a list of AuditReplyInfo replies. pic_list is public. The other fields are private with
 * getters only, so from outside the class only reflection-based parsing can fill them.
 */
package com.quavizo.app.audit.data.model.comment;

import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;

import java.util.List;

public class AuditComment {
    public List<AuditGameItemListVo.PicBean> pic_list;

    private String cid;
    private String content;
    private int like_count;
    private int me_like;
    private String release_time;
    private int reply_count;
    /**
     * Holds AuditReplyInfo, the subtype that adds user_icon, whereas AuditCommentVo's reply_list
     * uses plain AuditReplyInfoVo.
     */
    private List<AuditReplyInfo> reply_list;
    private String user_icon;
    private String user_nickname;

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getMe_like() {
        return me_like;
    }

    public String getRelease_time() {
        return release_time;
    }

    public int getReply_count() {
        return reply_count;
    }

    public List<AuditReplyInfo> getReply_list() {
        return reply_list;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

}
