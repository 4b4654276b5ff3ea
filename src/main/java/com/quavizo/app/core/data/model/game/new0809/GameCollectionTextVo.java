/*
 * Holds a collection's description and sub-title as two public strings.
 */
package com.quavizo.app.core.data.model.game.new0809;

public class GameCollectionTextVo {
    public String description;
    public String sub_title;

}
