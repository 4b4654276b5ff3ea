package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

/** The ad banner row of the main lists. */
public class AdBannerItemHolder extends PlainItemHolder<AppJumpInfoBean> {

    public AdBannerItemHolder(Context context) {
        super(context);
    }
}
