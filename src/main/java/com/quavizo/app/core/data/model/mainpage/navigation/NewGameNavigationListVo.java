/*
 * Wraps a reply whose data holds a list of search words and a list of genres. SearchListBean is
 * also used by GameSearchDataVo for its search list.
 */
package com.quavizo.app.core.data.model.mainpage.navigation;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameNavigationVo;

import java.util.List;

/**
 * Game navigation reply: search words and genres.
 */
public class NewGameNavigationListVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SearchListBean> search_list;
        private List<GameNavigationVo> genre_list;

        public List<SearchListBean> getSearch_list() {
            return search_list;
        }

        public List<GameNavigationVo> getGenre_list() {
            return genre_list;
        }
    }

    /**
     * SearchListBean sits directly in the outer class rather than inside DataBean, so other types
     * refer to it as NewGameNavigationListVo.SearchListBean.
     */
    public static class SearchListBean {

        private String search_word;
        private String visible_word;

        public String getSearch_word() {
            return search_word;
        }

        public String getVisible_word() {
            return visible_word;
        }
    }
}
