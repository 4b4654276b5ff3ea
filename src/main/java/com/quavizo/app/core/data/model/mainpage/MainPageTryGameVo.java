/*
 * Pairs a title with a list of TryGameItemVo.DataBean entries; both are read-only and stay null
 * unless filled in.
 */
package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;

import java.util.List;

public class MainPageTryGameVo {

    private List<TryGameItemVo.DataBean> infoVoList;
    private String title;

    public List<TryGameItemVo.DataBean> getInfoVoList() {
        return infoVoList;
    }

    public String getTitle() {
        return title;
    }

}
