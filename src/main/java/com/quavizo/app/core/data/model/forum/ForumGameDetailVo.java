/*
 * Holds a game's icon, id, name, genre list and suffix, with a nested data instance of the same
 * type. Every value here is a String or a list of Strings, and each starts null until its setter
 * runs.
 */
package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class ForumGameDetailVo extends BaseVo {
    private ForumGameDetailVo data;
    String gameicon;
    /**
     * Kept as a String here while ForumDetailVo keeps gameid as an int, so matching the two needs
     * a conversion.
     */
    String gameid;
    String gamename;
    List<String> genre;
    String suffix;

    public ForumGameDetailVo getData() {
        return data;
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

    public List<String> getGenre() {
        return genre;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setData(ForumGameDetailVo data) {
        this.data = data;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGenre(List<String> genre) {
        this.genre = genre;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
