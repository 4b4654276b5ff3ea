/*
 * Holds one game entry read from a data payload: numeric ids (gameid, typeid), display text, an
 * icon, five screenshot slots, background and video media, and a nested list of entries of the
 * same type. Every member is a plain getter/setter pair over a field, so values pass through
 * unchanged and no field is checked or derived. The isClick flag is client-side state, changed
 * only through setClick, and starts false.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class MainGameType extends BaseVo {

    public String getBgPic() {
        return bgPic;
    }

    public List<MainGameType> getData() {
        return data;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public String getGameSummary() {
        return gameSummary;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getGameicon() {
        return gameicon;
    }

    public int getGameid() {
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

    /**
     * The boolean getter is named isClick after its field, while the matching setter is setClick,
     * not setIsClick.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setData(List<MainGameType> data) {
        this.data = data;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public void setGameSummary(String gameSummary) {
        this.gameSummary = gameSummary;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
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
     * Package-private and set to an empty ArrayList, so getData returns an empty list rather than
     * null unless setData is passed null. The list holds further MainGameType entries, which can
     * themselves hold lists, so the data can nest to any depth.
     */
    List<MainGameType> data = new ArrayList<MainGameType>();
    private String bgPic;
    private String gameDescription;
    private String gameSummary;
    private String game_type;
    private String gameicon;
    private int gameid;
    private String gamename;
    /**
     * Five fixed screenshot fields rather than a list; any slot that is not set stays null.
     */
    private String screenshot1;
    private String screenshot2;
    private String screenshot3;
    private String screenshot4;
    private String screenshot5;
    private int typeid;
    private String videoPic;
    private String videoUrl;
    /**
     * False on every new instance, so an entry counts as not clicked until setClick(true) is
     * called.
     */
    private boolean isClick = false;
}
