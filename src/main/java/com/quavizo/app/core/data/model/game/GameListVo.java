/*
 * Holds a reply whose data is a list of GameInfoVo, added to the fields BaseVo supplies; data
 * stays null until it is set or filled.
 */
package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Reply carrying a list of GameInfoVo.
 */
public class GameListVo extends BaseVo {

    private List<GameInfoVo> data;

    public List<GameInfoVo> getData() {
        return data;
    }

    public void setData(List<GameInfoVo> data) {
        this.data = data;
    }
}
