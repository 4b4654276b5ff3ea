package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

public class CommunityUserVo extends BaseVo {

    private CommunityUserVo.DataBean data;

    public CommunityUserVo.DataBean getData() {
        return data;
    }

    public static class DataBean {
    }

    public static class CommunityStatBean {
    }
}
