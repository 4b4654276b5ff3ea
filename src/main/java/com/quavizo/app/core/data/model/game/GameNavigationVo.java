/*
 * One genre entry of the navigation: a numeric id and a display name, both read-only through
 * getters.
 */
package com.quavizo.app.core.data.model.game;

public class GameNavigationVo {

    private int genre_id;
    private String genre_name;

    public int getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

}
