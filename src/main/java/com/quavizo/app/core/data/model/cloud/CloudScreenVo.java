/*
 * Response model holding one string in data, readable but with no setter.
 */
package com.quavizo.app.core.data.model.cloud;

import com.quavizo.app.core.data.model.BaseVo;

public class CloudScreenVo extends BaseVo{

    private String data;

    public String getData() {
        return data;
    }
}
