/*
 * Gson type token for SplashVo.AppStyleVo.DataBean, the same type as SplashStyleDataTypeToken,
 * tied to a MainActivity.
 */
package com.quavizo.app.core.view.main;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.splash.SplashVo;

class SplashStyleTypeToken extends TypeToken<SplashVo.AppStyleVo.DataBean> {

    final MainActivity activity;

    SplashStyleTypeToken(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
