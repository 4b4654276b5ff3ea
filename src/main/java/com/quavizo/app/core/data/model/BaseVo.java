/*
 * Common reply envelope: a state string and a message, with setters and a constructor for building
 * one in code. Success is read only through isStateOK.
 */
package com.quavizo.app.core.data.model;

/** Reply envelope: {"state":"ok"|"fail", "msg":"..."}; subclasses add their own typed "data". */
public class BaseVo {

    public static final String STATE_OK = "ok";

    private String state;
    private String msg;

    public BaseVo() {
    }

    public BaseVo(String state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public boolean isStateOK() {
        // The comparison is case-sensitive. A null state, "OK" or "fail" all give false.
        return STATE_OK.equals(state);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
