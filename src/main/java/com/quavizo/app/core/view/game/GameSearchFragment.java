/*
 * Runs a game search page made of a text box, two rows of chips and a child list fragment that
 * shows the results. initView wires the search button, attaches the result fragment, fills the
 * history chips from local storage and asks the view model for suggested words. Every search, from
 * the button or from a chip, goes through search. It saves the word to history, redraws the
 * history chips and reloads the result list with the word as the kw parameter.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.main.AopMainGameChildListFragment;
import com.quavizo.app.aprajna.view.main.model.AopSearchViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.game.search.GameSearchDataVo;
import com.quavizo.app.core.data.model.mainpage.navigation.NewGameNavigationListVo;
import com.quavizo.app.core.inner.DataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.search.history.SearchGameVo;
import app.search.history.SearchHistoryManager;

/**
 * Game search: suggested words (game_search_page) and recent searches as chips; a search lists the
 * matching games. (Missing from the first commit; the game hall's search icon names it.)
 */
public class GameSearchFragment extends BaseFragment<AopSearchViewModel> {
    /**
     * History is both saved and read under this type, so only searches saved with type 1 appear
     * here.
     */
    private static final int SEARCH_TYPE = 1;
    private EditText input;
    private AopMainGameChildListFragment results;

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_game_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        input = (EditText) findViewById(R.id.et_search);
        // The typed text is trimmed, so a box holding only spaces counts as empty and search
        // ignores it.
        findViewById(R.id.tv_search).setOnClickListener(v -> search(input.getText().toString().trim()));
        results = new AopMainGameChildListFragment();
        // The result fragment is a child of this one and fills fl_result. search calls it
        // directly, so it is created here before any search can run.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_result, results).commit();
        showHistory();
        if (mViewModel != null) {
            mViewModel.getGameSearchData(new DataCallback<GameSearchDataVo>() {
                // The before, after and failure hooks do nothing. Only a successful answer that
                // has a search list fills the suggested-word chips.
                public void onBefore() {
                }

                public void onAfter() {
                }

                public void onSuccess(GameSearchDataVo data) {
                    if (data != null && data.data != null && data.data.search_list != null) {
                        List<String> words = new ArrayList<>();
                        for (NewGameNavigationListVo.SearchListBean w : data.data.search_list) {
                            words.add(w.getSearch_word());
                        }
                        fill(R.id.fl_hot, words);
                    }
                }

                public void onFailure(String message) {
                }
            });
        }
    }

    private void showHistory() {
        List<String> words = new ArrayList<>();
        // A null history gives an empty row of history chips.
        List<SearchGameVo> recent = SearchHistoryManager.getInstance().getRecent10(SEARCH_TYPE);
        if (recent != null) {
            for (SearchGameVo vo : recent) {
                words.add(vo.getGamename());
            }
        }
        fill(R.id.fl_history, words);
    }

    private void fill(int id, List<String> words) {
        FlexboxLayout box = (FlexboxLayout) findViewById(id);
        // The chips are cleared first, so redrawing after each search does not duplicate them.
        box.removeAllViews();
        for (String word : words) {
            TextView chip = (TextView) View.inflate(_mActivity, R.layout.aop_item_genre_tab, null);
            chip.setText(word);
            // Tapping a chip puts its word in the box and searches it, which also saves the word
            // to history again.
            chip.setOnClickListener(v -> {
                input.setText(word);
                search(word);
            });
            box.addView(chip);
        }
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        SearchGameVo vo = new SearchGameVo();
        vo.setGamename(word);
        vo.setSearch_type(SEARCH_TYPE);
        SearchHistoryManager.getInstance().saveSearch(vo);
        showHistory();
        // The TreeMap keeps parameters in key order; here it holds only kw.
        Map<String, String> params = new TreeMap<>();
        params.put("kw", word);
        results.reloadGameList(params, null);
    }
}
