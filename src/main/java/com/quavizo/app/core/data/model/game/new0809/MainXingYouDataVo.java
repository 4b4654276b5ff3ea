/*
 * Groups two holders of GameInfoVo lists as public fields: one holds a picture slider's games, and
 * the other holds a module's games together with its titles and title colours.
 */
package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

public class MainXingYouDataVo {

    public static class GamePicSliderDataBeanVo {
        public List<GameInfoVo> data;
    }

    public static class CurrentRecommendDataBeanVo {
        public List<GameInfoVo> data;
        public String module_title;
        public String module_title_color;
        public String module_title_two;
        public String module_title_two_color;
    }
}
