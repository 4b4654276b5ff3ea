/*
 * Holds a single description string that can be both read and replaced.
 */
package com.quavizo.app.audit.data.model.game;

public class AuditGameCollectionHeaderVo {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
