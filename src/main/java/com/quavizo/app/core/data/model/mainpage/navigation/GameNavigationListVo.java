package com.quavizo.app.core.data.model.mainpage.navigation;

import java.util.List;

public class GameNavigationListVo {

    private List<String> data;
    private int game_type;

    public List<String> getData() {
        return data;
    }

    public int getGame_type() {
        return game_type;
    }

}
