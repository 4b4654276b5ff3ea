package com.quavizo.app.core.data.model;

import com.google.gson.JsonElement;

/** Untyped reply of the Retrofit APIs; data is kept as raw JSON so re-reading it as a typed VO is exact. */
public class BaseResponseVo extends BaseVo {

    /**
     * Stays null when the reply has no data field.
     */
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
