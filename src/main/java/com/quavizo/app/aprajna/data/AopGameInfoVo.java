/*
 * Extends GameInfoVo with a pft string, returned exactly as stored, and an isSelect flag that
 * starts false until setSelect changes it.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.game.GameInfoVo;

public class AopGameInfoVo extends GameInfoVo {

    String pft;

    boolean isSelect = false;

    public String getPft() {
        return pft;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPft(String pft) {
        this.pft = pft;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
