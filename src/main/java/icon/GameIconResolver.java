package icon;

import android.content.Context;

import app.util.ResourceUtils;

/**
 * Bundled game icons: the icon of game id N is the resource named game_icon_N (drawable or
 * mipmap). A game without a bundled icon gets the app icon.
 */
public class GameIconResolver {

    public static int getIconRes(Context context, long gameId) {
        String name = "game_icon_" + gameId;
        int res = ResourceUtils.getResourceId(context, "drawable", name);
        // 0 means no drawable by that name, so mipmap is tried next.
        if (res == 0) {
            res = ResourceUtils.getResourceId(context, "mipmap", name);
        }
        return res != 0 ? res : context.getApplicationInfo().icon;
    }

    public static int getIconRes(Context context, String gameId) {
        long id;
        try {
            // Any unparsable id, null included, becomes -1; no resource name holds '-', so the app
            // icon is used.
            id = Long.parseLong(gameId.trim());
        } catch (Exception e) {
            id = -1;
        }
        return getIconRes(context, id);
    }

    /**
     * resolve and resolveIcon are aliases of getIconRes with the same result.
     */
    public static int resolve(Context context, long gameId) {
        return getIconRes(context, gameId);
    }

    public static int resolve(Context context, String gameId) {
        return getIconRes(context, gameId);
    }

    public static int resolveIcon(Context context, long gameId) {
        return getIconRes(context, gameId);
    }

    public static int resolveIcon(Context context, String gameId) {
        return getIconRes(context, gameId);
    }
}
