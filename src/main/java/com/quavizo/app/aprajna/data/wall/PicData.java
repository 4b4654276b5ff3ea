package com.quavizo.app.aprajna.data.wall;

/**
 * One wallpaper of the gallery list (marketv2_tuku_list): picture url, follow and download counts.
 */
public class PicData {
    /**
     * A count that is never filled stays 0, the int default.
     */
    public String pic;
    public int guanzhu;
    public int xiazai;
}
