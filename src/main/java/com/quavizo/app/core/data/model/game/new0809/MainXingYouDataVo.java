package com.quavizo.app.core.data.model.game.new0809;

import java.util.List;

public class MainXingYouDataVo {

    public static class GamePicSliderDataBeanVo {
        public List<String> data;
    }

    public static class CurrentRecommendDataBeanVo {
        public List<String> data;
        public String module_title;
        public String module_title_color;
        public String module_title_two;
        public String module_title_two_color;
    }
}
