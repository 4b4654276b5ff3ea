package com.quavizo.app.core.data.model.nodata;

/** List item marking the end of a paged list. */
public class NoMoreDataVo {
    /**
     * Public and null unless assigned.
     */
    public String msg;
}
