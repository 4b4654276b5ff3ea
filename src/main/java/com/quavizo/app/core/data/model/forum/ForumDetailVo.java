/*
 * Holds one record's fields with plain getters and setters, plus a data field of the same type so
 * an instance can carry a nested ForumDetailVo. The outer and nested instances keep separate
 * values and nothing copies fields between them, so callers must choose which level to read. Every
 * field except data is package-private, so code in this package can read or write them without
 * going through the accessors.
 */
package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.BadgeVo;

import java.util.List;

public class ForumDetailVo extends BaseVo {
    /**
     * The only private field; it starts null and changes only through setData, so getData can
     * return null.
     */
    private ForumDetailVo data;
    /**
     * The one long among the numeric fields; the rest are int and read as 0 when never set.
     */
    long add_time;
    int cate_id;
    String content;
    int feature;
    String game_duration;
    int gameid;
    String icon;
    int like_count;
    int like_status;
    String nickname;
    int own;
    /**
     * Starts null, not empty, when never set.
     */
    List<String> pic;
    int plat_id;
    int reply_count;
    int sticky;
    String summary;
    int tid;
    String time_description;
    String title;
    int uid;
    int view_count;
    /**
     * Starts null when never set, so callers reading badge details must check it first.
     */
    BadgeVo wear_info;

    public long getAdd_time() {
        return add_time;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getContent() {
        return content;
    }

    public ForumDetailVo getData() {
        return data;
    }

    public int getFeature() {
        return feature;
    }

    public String getGame_duration() {
        return game_duration;
    }

    public int getGameid() {
        return gameid;
    }

    public String getIcon() {
        return icon;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getLike_status() {
        return like_status;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOwn() {
        return own;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it also change this
     * object's list.
     */
    public List<String> getPic() {
        return pic;
    }

    public int getPlat_id() {
        return plat_id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getSticky() {
        return sticky;
    }

    public String getSummary() {
        return summary;
    }

    public int getTid() {
        return tid;
    }

    public String getTime_description() {
        return time_description;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public int getView_count() {
        return view_count;
    }

    public BadgeVo getWear_info() {
        return wear_info;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Replaces the nested instance; passing null clears it.
     */
    public void setData(ForumDetailVo data) {
        this.data = data;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public void setGame_duration(String game_duration) {
        this.game_duration = game_duration;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Like the other int setters, keeps any value as given, with no range check.
     */
    public void setOwn(int own) {
        this.own = own;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list show through
     * getPic.
     */
    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setPlat_id(int plat_id) {
        this.plat_id = plat_id;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setSticky(int sticky) {
        this.sticky = sticky;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTime_description(String time_description) {
        this.time_description = time_description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setWear_info(BadgeVo wear_info) {
        this.wear_info = wear_info;
    }
}
