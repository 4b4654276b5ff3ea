package com.quavizo.app.core.data.model.mainpage.figurepush;

import java.util.List;

public class GameFigurePushVo {

    private List<Integer> eventList;
    private int eventPosition;
    private int game_type;
    private String page_type;
    private String param;
    private String pic;
    private boolean showAllGameText;
    private String title;
    private String title2_color;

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

    public String getParam() {
        return param;
    }

    public String getPic() {
        return pic;
    }

    public void setShowAllGameText(boolean showAllGameText) {
        this.showAllGameText = showAllGameText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle2_color(String title2_color) {
        this.title2_color = title2_color;
    }

}
