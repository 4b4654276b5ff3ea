/*
 * Captures the SplashVo.AppStyleVo.DataBean type for Gson deserialization and holds a reference to
 * the owning MainActivity.
 */
package com.quavizo.app.core.view.main;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.splash.SplashVo;

class SplashStyleDataTypeToken extends TypeToken<SplashVo.AppStyleVo.DataBean> {

    final MainActivity activity;

    SplashStyleDataTypeToken(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
