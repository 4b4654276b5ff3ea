/*
 * A BaseVo reply whose data is one ReGameCircleVo holding the game-type and genre lists.
 */
package com.quavizo.app.audit.data.model.recommended;

import com.quavizo.app.core.data.model.BaseVo;

public class ReGameCircleDataVo extends BaseVo {

    private ReGameCircleVo data;

    public ReGameCircleVo getData() {
        return data;
    }

}
