package com.quavizo.app.core.view.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Plays an H5 game: the game's page (extra "url") in the browser page, with the game's name and id.
 */
public class BrowserGameActivity extends BrowserActivity {

    public static void launch(Context context, String url, boolean fullScreen, String gameName, String gameId) {
        Intent intent = new Intent(context, BrowserGameActivity.class);
        // The same "url" key BrowserActivity.onCreate reads, so the inherited page loads the game.
        intent.putExtra("url", url);
        intent.putExtra("full_screen", fullScreen);
        intent.putExtra("game_name", gameName);
        intent.putExtra("game_id", gameId);
        // From a non-Activity context the launch needs a new task, as in BrowserActivity.start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
