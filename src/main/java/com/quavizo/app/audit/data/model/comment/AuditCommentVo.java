/*
 * Model of one game comment as parsed. It holds the author as AuditCommunityInfoVo, content and
 * pictures, the game it belongs to, counts of likes, replies and views, and inline replies as
 * AuditReplyInfoVo. Only comment_layout_type, like_count and me_like can be changed after parsing;
 * every other private field has only a getter.
 */
package com.quavizo.app.audit.data.model.comment;

import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;

import java.util.List;

/**
 * One game comment (Gson keys as in the reply).
 */
public class AuditCommentVo {

    private String cid;
    /**
     * Writable through its setter, so code that builds a list can assign the row layout after
     * parsing; the meaning of its values is not set in this class.
     */
    private int comment_layout_type;
    private AuditCommunityInfoVo community_info;
    private String content;
    private String gameicon;
    private String gameid;
    private String gamename;
    private String genre_str;
    /**
     * like_count and me_like both have setters, so code that changes the like state can update the
     * count on the same object.
     */
    private int like_count;
    private int me_like;
    /**
     * Reuses AuditGameItemListVo.PicBean, whose entries each carry a pic_path and a high_pic_path.
     */
    private List<AuditGameItemListVo.PicBean> pic_list;
    private String release_time;
    private int reply_count;
    private List<AuditReplyInfoVo> reply_list;
    private int view_count;
    /**
     * play_count is public and has no accessor, unlike the private fields around it, so it is read
     * and written directly.
     */
    public int play_count;

    public String getCid() {
        return cid;
    }

    public int getComment_layout_type() {
        return comment_layout_type;
    }

    public void setComment_layout_type(int comment_layout_type) {
        this.comment_layout_type = comment_layout_type;
    }

    public AuditCommunityInfoVo getCommunity_info() {
        return community_info;
    }

    public String getContent() {
        return content;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getMe_like() {
        return me_like;
    }

    public void setMe_like(int me_like) {
        this.me_like = me_like;
    }

    public List<AuditGameItemListVo.PicBean> getPic_list() {
        return pic_list;
    }

    public String getRelease_time() {
        return release_time;
    }

    public int getReply_count() {
        return reply_count;
    }

    public List<AuditReplyInfoVo> getReply_list() {
        return reply_list;
    }

    public int getView_count() {
        return view_count;
    }

}
