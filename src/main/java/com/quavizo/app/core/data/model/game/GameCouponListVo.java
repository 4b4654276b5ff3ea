package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class GameCouponListVo extends BaseVo {

    private List<GameCouponListVo.DataBean> data;

    public List<GameCouponListVo.DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
