/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.quavizo.app.core.data.model.mainpage.gamealbum;

public class GameAlbumVo {

}
