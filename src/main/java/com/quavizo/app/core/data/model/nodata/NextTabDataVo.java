/*
 * Holds one public message string that starts empty and can be set through the constructor.
 */
package com.quavizo.app.core.data.model.nodata;

public class NextTabDataVo {
    public String msg = "";

    public NextTabDataVo() {
    }

    public NextTabDataVo(String msg) {
        this.msg = msg;
    }
}
