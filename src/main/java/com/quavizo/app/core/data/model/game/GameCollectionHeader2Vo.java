/*
 * Holds values filled through setters and read through getters, with no logic. Each of its String
 * fields stays null until its setter runs.
 */
package com.quavizo.app.core.data.model.game;

/**
 * Picture header row of a game collection page: image, title and description.
 */
public class GameCollectionHeader2Vo {

    private String image;
    private String title;
    private String description;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
