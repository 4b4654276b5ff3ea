package com.quavizo.app.core.data.model.game.new0809;

public class MainXingYouDataVo {

    public static class GamePicSliderDataBeanVo {
    }

    public static class CurrentRecommendDataBeanVo {
    }
}
