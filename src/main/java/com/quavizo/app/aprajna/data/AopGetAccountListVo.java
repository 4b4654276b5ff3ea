/*
 * Holds a list of AopGetAccountVo records in data on top of BaseVo; getData returns null until a
 * list is assigned.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AopGetAccountListVo extends BaseVo {
    private List<AopGetAccountVo> data;

    public List<AopGetAccountVo> getData() {
        return data;
    }

    public void setData(List<AopGetAccountVo> data) {
        this.data = data;
    }
}
