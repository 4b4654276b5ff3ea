/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.quavizo.app.core.data.model.mainpage.tabgame;

public class TabGameInfoVo {

}
