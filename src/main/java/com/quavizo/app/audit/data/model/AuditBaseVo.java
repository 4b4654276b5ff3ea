/*
 * A BaseVo that also carries a jsonResult string, set and read through its plain accessor pair.
 */
package com.quavizo.app.audit.data.model;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditBaseVo extends BaseVo {

    private String jsonResult;

    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }

}
