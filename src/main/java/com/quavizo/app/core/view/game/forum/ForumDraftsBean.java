package com.quavizo.app.core.view.game.forum;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum post draft kept in the local LitePal database: the game, title, HTML body, a short tip
 * for the drafts list, the local image paths (hobbies), owner and save time.
 */
public class ForumDraftsBean extends LitePalSupport {

    /**
     * LitePal maps these fields to table columns, so renaming or retyping one changes what stored
     * drafts load into.
     */
    private String title, tips, content, gameId, gameIcon, gameName;
    /**
     * Written only; no getter reads them in this class.
     */
    private int type, uid;
    private long time;
    private List<String> hobbies;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** Never null: a draft without images (or read back without them) gives an empty list. */
    public List<String> getHobbies() {
        return hobbies == null ? new ArrayList<>() : hobbies;
    }

    /**
     * Null is allowed. The getter then returns a new empty list each time, so items added to that
     * list are not kept unless they are passed back here.
     */
    public void setHobbies(List<String> hobbies) {
        this.hobbies = hobbies;
    }
}
