/*
 * Holds one circle entry from the reply: game id, name, icon URL, genre text and comment count.
 * The class has getters only, so nothing in it sets the fields after the reply is read.
 */
package com.quavizo.app.audit2.data.circle;

/**
 * One circle: the game it gathers, with its comment count.
 */
public class AuditCircleGameVo {

    private int gameid;
    private String gamename;
    private String gameicon;
    private String genre_str;
    /**
     * AuditCircleGameItemHolder shows this after the genre text as the circle's post count.
     */
    private int comment_count;

    public int getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public int getComment_count() {
        return comment_count;
    }
}
