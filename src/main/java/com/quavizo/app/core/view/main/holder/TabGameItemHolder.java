package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.tabgame.TabGameInfoVo;

/** The tabbed games row of the main lists. */
public class TabGameItemHolder extends PlainItemHolder<TabGameInfoVo> {

    /**
     * All binding is PlainItemHolder's; this class only fixes the row's item type to
     * TabGameInfoVo.
     */
    public TabGameItemHolder(Context context) {
        super(context);
    }
}
