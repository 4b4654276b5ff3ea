/*
 * Holds two read-only strings for a game's rebate text: rebate_content and rebate_flash_content.
 */
package com.quavizo.app.audit.data.model.game;

public class AuditGameRebateVo {

    private String rebate_content;
    private String rebate_flash_content;

    public String getRebate_content() {
        return rebate_content;
    }

    public String getRebate_flash_content() {
        return rebate_flash_content;
    }

}
