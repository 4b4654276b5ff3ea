package com.quavizo.app.core.data.model.game;

/**
 * One titled block of the main page with its genre and game type.
 */
public class GameMainPageTodayVo {
    /** Set by the page to handle the "more" tap itself; not part of the reply. */
    public transient CustomRouteListener mCustomRouteListener;

    /**
     * Holds a String, not a list; a reader wanting games must parse it.
     */
    private String gameInfoVoList;
    private int game_type;
    private int genre_id;
    private String mainTitle;
    private boolean showMore;

    public String getGameInfoVoList() {
        return gameInfoVoList;
    }

    public int getGame_type() {
        return game_type;
    }

    public int getGenre_id() {
        return genre_id;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public interface CustomRouteListener {
        void onRoute();
    }
}
