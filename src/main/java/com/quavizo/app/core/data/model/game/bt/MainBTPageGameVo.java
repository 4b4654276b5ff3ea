/*
 * Describes one game block of the BT page: a list of GameInfoVo, a row size, a page index, a load
 * flag, title styling, and an optional extra link.
 */
package com.quavizo.app.core.data.model.game.bt;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import java.util.List;

public class MainBTPageGameVo {
    /**
     * additional, jx_haoyoutuijian and pageIndex are public fields that callers read directly,
     * while the list and the row size are read through getters.
     */
    public AdditionalBean additional;
    public CommonDataBeanVo jx_haoyoutuijian;
    public int pageIndex;

    private List<GameInfoVo> gameInfoVoList;
    private boolean load;
    private int rowSize;

    public List<GameInfoVo> getGameInfoVoList() {
        return gameInfoVoList;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public int getRowSize() {
        return rowSize;
    }

    /** The block's extra link: where it leads, and its text and colour. */
    public static class AdditionalBean extends AppJumpInfoBean {
        /**
         * text and textcolor are kept as plain strings; nothing here checks the format of the
         * colour.
         */
        public String text;
        public String textcolor;
    }
}
