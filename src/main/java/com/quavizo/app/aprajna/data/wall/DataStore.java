package com.quavizo.app.aprajna.data.wall;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a wallpaper to the detail page by key (the page gets the key as its "data" argument).
 */
public class DataStore {
    private static final Map<String, PicData> PICS = new HashMap<>();

    public static synchronized String putPic(PicData pic) {
        // The key is the identity hash, so the same object always gets the same key. Nothing here
        // removes an entry.
        String key = String.valueOf(System.identityHashCode(pic));
        PICS.put(key, pic);
        return key;
    }

    public static synchronized PicData getPic(String key) {
        return PICS.get(key);
    }
}
