package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;

/**
 * The collection row of the trade variant of the game hall (same row as the plain hall).
 */
public class AopGameCollectionItemHolder_trade extends AopGameCollectionItemHolder {
    /**
     * Adds nothing: the trade hall gets the same layout and binding.
     */
    public AopGameCollectionItemHolder_trade(Context context) {
        super(context);
    }
}
