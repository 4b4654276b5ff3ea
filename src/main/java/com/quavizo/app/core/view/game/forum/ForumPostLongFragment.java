/*
 * Opens the long-post editor for one game. The game's id, icon and name travel in the fragment
 * arguments, and the content view shows only the game name, below the "发长帖" title set in
 * onInitialize.
 */
package com.quavizo.app.core.view.game.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.SimpleFragment;

/**
 * The long-post editor the forum editor's "下一步" switches to, for the same game.
 */
public class ForumPostLongFragment extends SimpleFragment {

    /**
     * Stores the three values under the keys "gameId", "gameIcon" and "gameName". Only "gameName"
     * is read in this class, and any of the three may be null.
     */
    public static ForumPostLongFragment newInstance(String gameId, String gameIcon, String gameName) {
        ForumPostLongFragment fragment = new ForumPostLongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("gameIcon", gameIcon);
        bundle.putString("gameName", gameName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView() {
        TextView name = new TextView(_mActivity);
        // The 16 dp top and left padding is converted to pixels by the screen density; at density
        // 2 it becomes 32 px.
        name.setPadding((int) (16 * density), (int) (16 * density), 0, 0);
        // If there are no arguments, the text is set to null and the view shows nothing.
        name.setText(getArguments() == null ? null : getArguments().getString("gameName"));
        return name;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        setTitle("发长帖");
    }
}
