package com.quavizo.app.core.data.model.nodata;

/**
 * The "more games" footer row of a game list; the type says which list it belongs to.
 */
public class MoreGameDataVo {

    /**
     * Final, so a row keeps the same type for its whole life.
     */
    private final int type;

    public MoreGameDataVo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
