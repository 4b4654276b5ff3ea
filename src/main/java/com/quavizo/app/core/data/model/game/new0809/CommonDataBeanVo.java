/*
 * Carries a module's title, second title and sub-title, each paired with a colour string, as
 * public fields.
 */
package com.quavizo.app.core.data.model.game.new0809;

public class CommonDataBeanVo {
    public String module_sub_title;
    public String module_sub_title_color;
    public String module_title;
    public String module_title_color;
    public String module_title_two;
    public String module_title_two_color;

}
