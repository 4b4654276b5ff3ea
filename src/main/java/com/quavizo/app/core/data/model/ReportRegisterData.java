package com.quavizo.app.core.data.model;

public class ReportRegisterData {
    public String client;
    public String device_id;
    public String deviceinfo;
    public String oaid;
    public String packageinfo;
    public String user_tgid;
    public String username;

    private String deviceInfo;

    public String getDeviceInfo() {
        return deviceInfo;
    }

}
