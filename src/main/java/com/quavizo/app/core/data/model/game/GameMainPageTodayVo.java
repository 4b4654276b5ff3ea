package com.quavizo.app.core.data.model.game;

public class GameMainPageTodayVo {

    private String gameInfoVoList;
    private String game_type;
    private String genre_id;
    private String mainTitle;
    private boolean showMore;

    public String getGameInfoVoList() {
        return gameInfoVoList;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public boolean isShowMore() {
        return showMore;
    }

}
