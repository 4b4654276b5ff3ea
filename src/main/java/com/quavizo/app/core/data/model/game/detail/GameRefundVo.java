/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.quavizo.app.core.data.model.game.detail;

public class GameRefundVo {

}
