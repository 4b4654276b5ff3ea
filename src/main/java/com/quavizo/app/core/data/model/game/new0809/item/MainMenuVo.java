/*
 * Holds the main menu entries; each entry is an icon and a title plus the page_type and param it
 * inherits.
 */
package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import java.util.List;

public class MainMenuVo {
    public List<MainMenuVo.DataBean> data;

    public static class DataBean extends AppJumpInfoBean {
        public String icon;
        public String title;
    }
}
