/*
 * Builds the hall's genre tab row over a child list fragment: initView puts the fragment from
 * createList into fl_game_list and then asks the view model for the hall config, and when genres
 * arrive showGenres inflates one tab per genre and selects one. Selecting a tab marks only that
 * tab as selected and reloads the list with a genre_id param through reloadList. Subclasses
 * override createList and reloadList together, because reloadList casts listFragment to the type
 * that createList made.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.main.model.AopSearchViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.game.GameNavigationVo;
import com.quavizo.app.core.data.model.mainpage.navigation.NewGameNavigationListVo;
import com.quavizo.app.core.inner.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The game hall's genre tabs (game_hall_config) over one game list that reloads with the picked
 * genre. (Missing from the first commit; AopNewMainGameFragment names it.)
 */
public class AopMainGameClassification2Fragment extends BaseFragment<AopSearchViewModel> {
    /**
     * Holds the tabs in genre order; showGenres rebuilds it, so select only ever touches the
     * current row.
     */
    private final List<TextView> tabs = new ArrayList<>();
    protected Fragment listFragment;

    public static AopMainGameClassification2Fragment newInstance(int gameType, int genreId, boolean hall) {
        return withArgs(new AopMainGameClassification2Fragment(), gameType, genreId, hall);
    }

    /**
     * Shared by the subclasses' newInstance so each gets the same game_type, game_genre_id and
     * hall arguments; being generic, it returns the caller's own fragment type.
     */
    static <F extends Fragment> F withArgs(F fragment, int gameType, int genreId, boolean hall) {
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", gameType);
        bundle.putInt("game_genre_id", genreId);
        bundle.putBoolean("hall", hall);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_game_classification;
    }

    /** The list page shown under the tabs. */
    protected Fragment createList() {
        return new AopMainGameChildListFragment();
    }

    protected void reloadList(Map<String, String> params) {
        ((AopMainGameChildListFragment) listFragment).reloadGameList(params, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        listFragment = createList();
        // The list is attached before the hall config request, whose reply later calls reloadList
        // on it.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_game_list, listFragment).commit();
        showSuccess();
        // Without a view model no genre request is made, so no tabs appear and no reload happens.
        if (mViewModel != null) {
            mViewModel.getGameHallList(new ResultCallback<NewGameNavigationListVo>() {
                @Override
                public void onSuccess(NewGameNavigationListVo data) {
                    if (data != null && data.getData() != null && data.getData().getGenre_list() != null) {
                        showGenres(data.getData().getGenre_list());
                    }
                }
            });
        }
    }

    private void showGenres(List<GameNavigationVo> genres) {
        LinearLayout bar = (LinearLayout) findViewById(R.id.ll_genre_tabs);
        bar.removeAllViews();
        tabs.clear();
        // Picks the genre to preselect, 0 when there are no arguments: with ids [5, 8, 12] and 8
        // wanted, first ends at 1 and the second tab is selected; with no match first stays 0, and
        // if two genres share the id the later one wins.
        int wanted = getArguments() != null ? getArguments().getInt("game_genre_id") : 0;
        int first = 0;
        for (int i = 0; i < genres.size(); i++) {
            GameNavigationVo genre = genres.get(i);
            TextView tab = (TextView) View.inflate(_mActivity, R.layout.aop_item_genre_tab, null);
            tab.setText(genre.getGenre_name());
            tab.setOnClickListener(v -> select(tab, genre.getGenre_id()));
            bar.addView(tab);
            tabs.add(tab);
            if (genre.getGenre_id() == wanted) {
                first = i;
            }
        }
        // An empty genre list leaves the bar empty and starts no reload.
        if (!genres.isEmpty()) {
            select(tabs.get(first), genres.get(first).getGenre_id());
        }
    }

    private void select(TextView tab, int genreId) {
        for (TextView t : tabs) {
            t.setSelected(t == tab);
        }
        Map<String, String> params = new TreeMap<>();
        params.put("genre_id", String.valueOf(genreId));
        reloadList(params);
    }
}
