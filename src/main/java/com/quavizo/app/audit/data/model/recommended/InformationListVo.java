/*
 * A BaseVo reply whose data is a list of InformationVo entries, returned as the list itself.
 */
package com.quavizo.app.audit.data.model.recommended;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class InformationListVo extends BaseVo {

    private List<InformationVo> data;

    public List<InformationVo> getData() {
        return data;
    }

}
