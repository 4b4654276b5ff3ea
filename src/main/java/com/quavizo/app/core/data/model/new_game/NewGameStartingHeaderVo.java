package com.quavizo.app.core.data.model.new_game;

import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;

import java.util.List;

public class NewGameStartingHeaderVo {

    private List<GameCouponsListVo.DataBean> list;

    public List<GameCouponsListVo.DataBean> getList() {
        return list;
    }

}
