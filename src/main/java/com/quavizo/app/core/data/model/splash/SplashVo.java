package com.quavizo.app.core.data.model.splash;

public class SplashVo {

    public static class AppStyleVo {
    }
}
