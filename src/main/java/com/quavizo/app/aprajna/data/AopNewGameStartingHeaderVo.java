/*
 * Holds the coupon list shown as a header item. The no-argument constructor leaves the list null,
 * while the other constructor and setList keep the given list by reference.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;

import java.util.List;

public class AopNewGameStartingHeaderVo {

    public AopNewGameStartingHeaderVo() {
    }

    public AopNewGameStartingHeaderVo(List<GameCouponsListVo.DataBean> list) {
        this.mList = list;
    }

    private List<GameCouponsListVo.DataBean> mList;

    public List<GameCouponsListVo.DataBean> getList() {
        return mList;
    }

    public void setList(List<GameCouponsListVo.DataBean> list) {
        this.mList = list;
    }
}
