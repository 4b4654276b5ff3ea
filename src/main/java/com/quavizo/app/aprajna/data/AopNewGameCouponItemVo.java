/*
 * Pairs a list of GameInfoVo.CouponListBean coupons with the GameInfoVo they belong to, on top of
 * BaseVo. The two fields are set separately and may each be null.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

public class AopNewGameCouponItemVo extends BaseVo {
    private List<GameInfoVo.CouponListBean> data;
    private GameInfoVo gameInfoVo;

    public List<GameInfoVo.CouponListBean> getData() {
        return data;
    }

    public GameInfoVo getGameInfoVo() {
        return gameInfoVo;
    }

    public void setData(List<GameInfoVo.CouponListBean> data) {
        this.data = data;
    }

    public void setGameInfoVo(GameInfoVo gameInfoVo) {
        this.gameInfoVo = gameInfoVo;
    }
}
