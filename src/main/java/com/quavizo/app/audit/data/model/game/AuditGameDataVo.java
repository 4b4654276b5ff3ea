/*
 * Response whose data is a single AuditGameInfoVo, which getData returns as received.
 */
package com.quavizo.app.audit.data.model.game;

import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.core.data.model.BaseVo;

public class AuditGameDataVo extends BaseVo {

    private AuditGameInfoVo data;

    public AuditGameInfoVo getData() {
        return data;
    }

}
