package com.quavizo.app.core.data.model.splash;

/**
 * Parts of the splash/style reply the main page reads from its cache.
 */
public class SplashVo {

    public static class AppStyleVo {

        public static class DataBean {

            /** Picture of the interstitial shown over the main page, if any. */
            private String interstitial;

            /**
             * Null when the reply has no interstitial.
             */
            public String getInterstitial() {
                return interstitial;
            }
        }
    }
}
