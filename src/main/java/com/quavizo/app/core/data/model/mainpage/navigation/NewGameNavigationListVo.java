package com.quavizo.app.core.data.model.mainpage.navigation;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class NewGameNavigationListVo extends BaseVo {

    private List<NewGameNavigationListVo.SearchListBean> data;

    public List<NewGameNavigationListVo.SearchListBean> getData() {
        return data;
    }

    public static class SearchListBean {
    }
}
