/*
 * Holds a list of AopCouponInfoVo entries in data, on top of BaseVo; getData returns null until a
 * list is assigned.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AopCouponListVo extends BaseVo {
    private List<AopCouponInfoVo> data;

    public List<AopCouponInfoVo> getData() {
        return data;
    }

    public void setData(List<AopCouponInfoVo> data) {
        this.data = data;
    }
}
