/*
 * Captures what a recommendation row click needs when the listener is attached. On click, it
 * forwards those values and the clicked view to the static MainPageTuiJianCreator.handleClick.
 */
package com.quavizo.app.core.view.main.new0809.creator;

import android.view.View;

import java.util.Map;

public final class RecommendClickListener implements View.OnClickListener {
    public final MainPageTuiJianCreator creator;
    public final MainPageTuiJianCreator.RecommendHolder holder;
    public final Integer position;
    public final String key;
    public final Map params;
    public final MainPageTuiJianCreator.GameAdapter adapter;

    public RecommendClickListener(MainPageTuiJianCreator creator, MainPageTuiJianCreator.RecommendHolder holder, Integer position, String key, Map params, MainPageTuiJianCreator.GameAdapter adapter) {
        this.creator = creator;
        this.holder = holder;
        this.position = position;
        this.key = key;
        this.params = params;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The fields are final, so every click replays the position, key and params captured at
        // attach time, not the holder's current state.
        MainPageTuiJianCreator.handleClick(this.creator, this.holder, this.position, this.key, this.params, this.adapter, view);
    }
}
