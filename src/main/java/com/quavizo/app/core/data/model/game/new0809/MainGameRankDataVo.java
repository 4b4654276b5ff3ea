/*
 * Declares an empty type with no fields or methods.
 */
package com.quavizo.app.core.data.model.game.new0809;

public class MainGameRankDataVo {

}
