package com.quavizo.app.core.data.model.game;

import java.io.Serializable;

/**
 * Kept with a game's download task (extra1): which game it is and its package, to install or
 * open it once downloaded.
 */
public class GameExtraVo implements Serializable {

    /**
     * Final and set once in the constructor, so the stored extra always names the game it was made
     * for.
     */
    private final int gameid;
    private final String client_package_name;

    public GameExtraVo(int gameid, String client_package_name) {
        this.gameid = gameid;
        this.client_package_name = client_package_name;
    }

    public int getGameid() {
        return gameid;
    }

    public String getClient_package_name() {
        return client_package_name;
    }
}
