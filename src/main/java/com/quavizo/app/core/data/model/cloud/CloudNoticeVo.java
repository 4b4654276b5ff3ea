/*
 * Response model exposing a read-only list of strings under data; null when unset.
 */
package com.quavizo.app.core.data.model.cloud;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class CloudNoticeVo extends BaseVo {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

}
