/*
 * Holds a list of GameInfoVo in data, read-only through its getter and null unless filled.
 */
package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

public class H5PlayedVo {

    private List<GameInfoVo> data;

    public List<GameInfoVo> getData() {
        return data;
    }

}
