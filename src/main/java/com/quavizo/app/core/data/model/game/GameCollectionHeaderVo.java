package com.quavizo.app.core.data.model.game;

/**
 * Header row of a game collection page: its description.
 */
public class GameCollectionHeaderVo {

    /**
     * Stays null until setDescription runs; no default is given.
     */
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
