/*
 * Wraps the list of AuditBannerVo given to its constructor; getData returns that same list.
 */
package com.quavizo.app.audit.data.model.mainpage.banner;

import java.util.List;

public class AuditBannerListVo {

    private List<AuditBannerVo> data;

    public AuditBannerListVo(List<AuditBannerVo> data) {
        this.data = data;
    }

    public List<AuditBannerVo> getData() {
        return data;
    }

}
