/*
 * Carries one picture card: a picture, titles, a game type, a jump target split into page_type and
 * param, and an event list with a position. Seven of its ten fields have setters, so a card can be
 * built in code as well as filled; eventList, eventPosition and game_type can only be read.
 */
package com.quavizo.app.core.data.model.mainpage.figurepush;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

/**
 * A picture card of the main page that leads somewhere (page_type + param), with titles.
 */
public class GameFigurePushVo {

    /**
     * eventList is a list of boxed Integer values and stays null unless filled; eventPosition
     * defaults to 0.
     */
    private List<Integer> eventList;
    private int eventPosition;
    private int game_type;
    private String page_type;
    /**
     * setParam stores the given ParamBean by reference, so later changes to that object show
     * through getParam.
     */
    private AppBaseJumpInfoBean.ParamBean param;
    private String pic;
    private String title;
    private String title2;
    private String title2_color;
    /**
     * showAllGameText defaults to false and is read through showAllGameText(), which has no get or
     * is prefix.
     */
    private boolean showAllGameText;

    public List<Integer> getEventList() {
        return eventList;
    }

    public int getEventPosition() {
        return eventPosition;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public AppBaseJumpInfoBean.ParamBean getParam() {
        return param;
    }

    public void setParam(AppBaseJumpInfoBean.ParamBean param) {
        this.param = param;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle2_color(String title2_color) {
        this.title2_color = title2_color;
    }

    public boolean showAllGameText() {
        return showAllGameText;
    }

    public void setShowAllGameText(boolean showAllGameText) {
        this.showAllGameText = showAllGameText;
    }
}
