package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.nodata.MoreGameDataVo;

/** The "more games" footer row of the main lists. */
public class MainPagerMoreGameItemHolder extends PlainItemHolder<MoreGameDataVo> {

    public MainPagerMoreGameItemHolder(Context context) {
        super(context);
    }
}
