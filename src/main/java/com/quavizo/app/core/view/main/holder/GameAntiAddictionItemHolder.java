package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.AntiAddictionVo;

/** The anti-addiction notice row of the main lists. */
public class GameAntiAddictionItemHolder extends PlainItemHolder<AntiAddictionVo> {

    public GameAntiAddictionItemHolder(Context context) {
        super(context);
    }
}
