/*
 * Public string fields for a report, set and read directly. The class has no methods or checks.
 */
package com.quavizo.app.core.data.model;

public class ReportAdData {
    public String client;
    public String device_id;
    public String gid;
    public String money;
    public String oaid;
    public String out_trade_no;
    public String payWay;
    public String type;
    public String uid;

}
