package com.quavizo.app.aprajna.data;

import java.util.List;

/**
 * Header row holding a coupon list; the no-argument constructor leaves the list null.
 */
public class AopNewGameStartingHeaderVo {

    public AopNewGameStartingHeaderVo() {
    }

    public AopNewGameStartingHeaderVo(List<AopGameCouponsListVo.DataBean> list) {
        this.mList = list;
    }

    private List<AopGameCouponsListVo.DataBean> mList;

    public List<AopGameCouponsListVo.DataBean> getList() {
        return mList;
    }

    public void setList(List<AopGameCouponsListVo.DataBean> list) {
        this.mList = list;
    }
}
