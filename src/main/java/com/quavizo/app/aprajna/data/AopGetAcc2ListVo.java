/*
 * Pairs a list of trade goods with a list of games. Both lists start as empty ArrayLists, so the
 * getters return non-null values unless a setter is given null.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.ArrayList;
import java.util.List;

public class AopGetAcc2ListVo {



    /**
     * Created as raw ArrayList instances and assigned to typed fields, which compiles with an
     * unchecked warning only.
     */
    List<AopTradeGoodInfoVo1> datalist =new ArrayList();//下面列表
   List<GameInfoVo> titlist =new ArrayList();//推荐位置


    public List<AopTradeGoodInfoVo1> getDatalist() {
        return datalist;
    }

    public List<GameInfoVo> getTitlist() {
        return titlist;
    }

    public void setDatalist(List<AopTradeGoodInfoVo1> datalist) {
        this.datalist = datalist;
    }

    public void setTitlist(List<GameInfoVo> titlist) {
        this.titlist = titlist;
    }


}
