/*
 * Pairs a title with a list of GameInfoVo; both are read-only through getters and stay null unless
 * filled.
 */
package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

public class MainPageMoreLikeGameVo {

    private List<GameInfoVo> infoVoList;
    private String title;

    public List<GameInfoVo> getInfoVoList() {
        return infoVoList;
    }

    public String getTitle() {
        return title;
    }

}
