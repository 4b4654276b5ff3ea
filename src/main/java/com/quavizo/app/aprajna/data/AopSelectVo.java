/*
 * Genre filter option with an id, a display name and a search word, plus an isClick flag that
 * starts false until setClick changes it. genre_id defaults to 0 until it is set.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

public class AopSelectVo extends BaseVo {

    int genre_id;
    String genre_name;
    String search_word;

    boolean isClick=false;

    public int getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public String getSearch_word() {
        return search_word;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setGenre_id(int genre_id) {
        this.genre_id = genre_id;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }
}
