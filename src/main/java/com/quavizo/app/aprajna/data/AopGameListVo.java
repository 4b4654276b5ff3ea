/*
 * Holds AopGameInfoVo entries in data on top of BaseVo.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class AopGameListVo extends BaseVo {
    private List<AopGameInfoVo> data;

    /**
     * Creates the list on the first add, so data stays null until addGameInfo or setData runs.
     */
    public void addGameInfo(AopGameInfoVo gameInfoVo) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(gameInfoVo);
    }

    public List<AopGameInfoVo> getData() {
        return data;
    }

    public void setData(List<AopGameInfoVo> data) {
        this.data = data;
    }
}
