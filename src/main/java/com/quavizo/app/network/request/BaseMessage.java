package com.quavizo.app.network.request;

import com.google.gson.annotations.SerializedName;

/** Reply envelope of ApiClient.request: {"state":"ok", "msg" (or "message"):"...", "data":...}. */
public class BaseMessage<T> {

    public String state;
    /**
     * Replies may name this field "message" or "msg"; both fill it.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    public String message;
    public T data;

    public boolean isSuccess() {
        return "ok".equals(state);
    }
}
