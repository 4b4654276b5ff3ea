package com.quavizo.app.core.data.model.game.bt;

import java.util.List;

public class MainBTPageGameVo {

    private List<String> gameInfoVoList;
    private boolean load;
    private int rowSize;

    public List<String> getGameInfoVoList() {
        return gameInfoVoList;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public int getRowSize() {
        return rowSize;
    }

}
