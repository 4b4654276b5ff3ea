package com.quavizo.app.aprajna.view.main;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Genre tabs of the trade variant of the game hall, over the trade game list. (Missing from the
 * first commit; AopNewMainGameFragment_trade names it.)
 */
public class AopMainGameClassification2Fragment_trade extends AopMainGameClassification2Fragment {

    public static AopMainGameClassification2Fragment_trade newInstance(int gameType, int genreId, boolean hall) {
        // Goes through withArgs, so the argument keys match the base class.
        return withArgs(new AopMainGameClassification2Fragment_trade(), gameType, genreId, hall);
    }

    @Override
    protected Fragment createList() {
        // Must stay paired with reloadList below, whose cast needs this list class.
        return new AopMainGameChildListFragment_trade();
    }

    @Override
    protected void reloadList(Map<String, String> params) {
        ((AopMainGameChildListFragment_trade) listFragment).reloadGameList(params, null);
    }
}
