package com.quavizo.app.core.view.cloud_vegame;

import org.litepal.crud.LitePalSupport;

/** A pay message the cloud game sent, stored so the same message opens the pay page only once. */
public class CloudPayMessage extends LitePalSupport {
    private String message;

    /**
     * LitePal persists the message field as a column of this table.
     */
    public CloudPayMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
