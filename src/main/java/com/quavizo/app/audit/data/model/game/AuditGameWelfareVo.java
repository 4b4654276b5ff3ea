/*
 * Carries one read-only string, benefit_content.
 */
package com.quavizo.app.audit.data.model.game;

public class AuditGameWelfareVo {

    private String benefit_content;

    public String getBenefit_content() {
        return benefit_content;
    }

}
