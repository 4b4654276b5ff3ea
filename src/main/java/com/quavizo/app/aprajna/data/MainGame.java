/*
 * Describes one game with its name, ids, pictures, screenshots and video links, and also holds a
 * list of further MainGame objects in data. One instance can therefore serve both as a single
 * entry and as a container of entries. A click flag, false by default, records selection
 * separately from the game fields.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class MainGame extends BaseVo {

    private String gamename;
    private int gameid;
    private int typeid;
    /**
     * Named bgPic in camel case, unlike the bg_pic field of the trade goods classes.
     */
    private String bgPic;
    private String gameicon;
    private String game_description;
    private String game_summary;
    private String screenshot1;
    private String screenshot2;
    private String screenshot3;
    private String screenshot4;
    private String screenshot5;

    private String videoPic;
    private String videoUrl;


    /**
     * Starts as an empty ArrayList, so getData never returns null unless setData(null) is called.
     * Entries are the same type, so each may carry its own nested data list.
     */
    List<MainGame> data = new ArrayList<>();

    public String getBgPic() {
        return bgPic;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object.
     */
    public List<MainGame> getData() {
        return data;
    }

    public String getGame_description() {
        return game_description;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public String getGameicon() {
        return gameicon;
    }

    public int getGameid() {
        // Returned as an int, not as the decimal strings the trade goods classes hand out.
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getScreenshot1() {
        return screenshot1;
    }

    public String getScreenshot2() {
        return screenshot2;
    }

    public String getScreenshot3() {
        return screenshot3;
    }

    public String getScreenshot4() {
        return screenshot4;
    }

    public String getScreenshot5() {
        return screenshot5;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    /**
     * Replaces the list reference outright, dropping the initial empty list.
     */
    public void setData(List<MainGame> data) {
        this.data = data;
    }

    public void setGame_description(String game_description) {
        this.game_description = game_description;
    }

    public void setGame_summary(String game_summary) {
        this.game_summary = game_summary;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setScreenshot1(String screenshot1) {
        this.screenshot1 = screenshot1;
    }

    public void setScreenshot2(String screenshot2) {
        this.screenshot2 = screenshot2;
    }

    public void setScreenshot3(String screenshot3) {
        this.screenshot3 = screenshot3;
    }

    public void setScreenshot4(String screenshot4) {
        this.screenshot4 = screenshot4;
    }

    public void setScreenshot5(String screenshot5) {
        this.screenshot5 = screenshot5;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Declared after the accessors but initialised with the other fields when the object is built,
     * so every new instance starts unselected.
     */
    private boolean isClick = false;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
