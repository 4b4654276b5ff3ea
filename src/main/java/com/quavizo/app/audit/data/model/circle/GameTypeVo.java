/*
 * Wraps the list of ReGameCircleVo.GameTypeDataBean given to its constructor; getData returns that
 * same list reference.
 */
package com.quavizo.app.audit.data.model.circle;

import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;

import java.util.List;

public class GameTypeVo {

    private List<ReGameCircleVo.GameTypeDataBean> data;

    public GameTypeVo(List<ReGameCircleVo.GameTypeDataBean> data) {
        this.data = data;
    }

    public List<ReGameCircleVo.GameTypeDataBean> getData() {
        return data;
    }

}
