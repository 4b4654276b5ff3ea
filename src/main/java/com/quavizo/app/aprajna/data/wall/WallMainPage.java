package com.quavizo.app.aprajna.data.wall;

import java.util.List;

/**
 * Gallery home (marketv2_tuku_index): the wallpaper categories (lx_list).
 */
public class WallMainPage {
    /**
     * lx_list stays null, not empty, until it is filled; check it before iterating.
     */
    public List<Tag> lx_list;

    public static class Tag {
        public int id;
        public String name;
        public String pic;
    }
}
