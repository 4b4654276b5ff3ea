package com.quavizo.app.audit.data.model.game;

import java.util.List;

/**
 * The description block of a game's detail page: its text and screenshots.
 */
public class AuditGameDesVo {

    private String game_description;
    private List<String> screenshot;

    /**
     * Keeps the given list, not a copy. Either argument may be null, since AuditGameInfoVo passes
     * its fields on unchecked.
     */
    public AuditGameDesVo(String game_description, List<String> screenshot) {
        this.game_description = game_description;
        this.screenshot = screenshot;
    }

    public String getGame_description() {
        return game_description;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }
}
