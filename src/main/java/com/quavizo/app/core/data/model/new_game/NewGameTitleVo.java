package com.quavizo.app.core.data.model.new_game;

public class NewGameTitleVo {

    private String title;

    public String getTitle() {
        return title;
    }

}
