/*
 * Response whose data is a plain list of AuditGameInfoVo, returned by reference.
 */
package com.quavizo.app.audit.data.model.mainpage;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditGameListVo extends BaseVo {

    private List<AuditGameInfoVo> data;

    public List<AuditGameInfoVo> getData() {
        return data;
    }

}
