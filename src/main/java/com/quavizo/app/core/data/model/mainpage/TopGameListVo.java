package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The top rows of the ranking page, shown together as one list item.
 */
public class TopGameListVo {

    /**
     * Final and created empty, so the getter never returns null. It hands out this same list
     * rather than a copy, and nulls and repeats are kept as added.
     */
    private final List<GameInfoVo> gameInfoVoList = new ArrayList<>();

    public void addGameInfoVo(GameInfoVo gameInfoVo) {
        gameInfoVoList.add(gameInfoVo);
    }

    public List<GameInfoVo> getGameInfoVoList() {
        return gameInfoVoList;
    }
}
