/*
 * An empty class with no fields or methods.
 */
package com.quavizo.app.core.data.model.video;

public class GameVideoInfoVo {

}
