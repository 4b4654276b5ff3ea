package com.quavizo.app.core.data.model;

public class ReportRegisterData {
    public String client;
    public String device_id;
    public String deviceinfo;
    public String oaid;
    public String packageinfo;
    public String user_tgid;
    public String username;

    /** This device as the register report describes it: brand-model-Android version. */
    public static String getDeviceInfo() {
        // A brand "acme", model "X1" and release "13" give "acme-X1-13". A model containing dashes
        // makes the parts ambiguous.
        return android.os.Build.BRAND + "-" + android.os.Build.MODEL + "-" + android.os.Build.VERSION.RELEASE;
    }

}
