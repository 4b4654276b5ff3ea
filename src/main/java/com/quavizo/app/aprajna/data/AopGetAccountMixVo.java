/*
 * Holds one entry that is either a trade good or a game. Both fields start null, so a reader
 * checks which one is set.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.game.GameInfoVo;

public class AopGetAccountMixVo {

   //AopTradeGoodInfoVo1 不是置顶
    //GameInfoVo 是置顶
    private AopTradeGoodInfoVo1 normal=null;

    private GameInfoVo top=null;

    public AopTradeGoodInfoVo1 getNormal() {
        return normal;
    }

    public GameInfoVo getTop() {
        return top;
    }

    public void setNormal(AopTradeGoodInfoVo1 normal) {
        this.normal = normal;
    }

    public void setTop(GameInfoVo top) {
        this.top = top;
    }
}
