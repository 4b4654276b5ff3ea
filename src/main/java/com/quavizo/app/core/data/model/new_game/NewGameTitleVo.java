/*
 * Holds one title string, set in the constructor and returned by getTitle; there is no setter.
 */
package com.quavizo.app.core.data.model.new_game;

public class NewGameTitleVo {

    private String title;

    public NewGameTitleVo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
