/*
 * Describes one main-page module through public fields: its GameInfoVo list, a has_tag flag, a
 * title, second title and sub-title each with a colour string, and an optional extra link carrying
 * text and a text colour.
 */
package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import java.util.List;

public class MainPageItemVo {
    public AdditionalBean additional;
    public List<GameInfoVo> data;
    public boolean has_tag;
    public String module_sub_title;
    public String module_sub_title_color;
    public String module_title;
    public String module_title_color;
    public String module_title_two;
    public String module_title_two_color;

    /** The block's extra link: where it leads, and its text and colour. */
    public static class AdditionalBean extends AppJumpInfoBean {
        public String text;
        public String textcolor;
    }
}
