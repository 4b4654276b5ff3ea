package com.quavizo.app.core.data.model.game.search;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.mainpage.navigation.NewGameNavigationListVo;

import java.util.List;

/**
 * Game search page (game_search_page): hot games and suggested search words.
 */
public class GameSearchDataVo {
    /**
     * Null when the reply has no data, and either list inside may be null too.
     */
    public Data data;

    public static class Data {
        public List<GameInfoVo> hot_list;
        public List<NewGameNavigationListVo.SearchListBean> search_list;
    }
}
