/*
 * Plain mutable holder of device strings, with one getter and one setter per field. It computes
 * nothing itself, and every field is null until its setter runs.
 */
package com.quavizo.app;

/** Device fields sent with requests once the privacy terms are accepted; each is looked up once. */
public class DeviceInfo {

    private String mac;
    private String imei;
    private String ip;
    private String androidId;
    private String oaid;
    private String deviceId;
    /**
     * The four tsDevice fields are strings, the version code included. Callers convert numbers to
     * text before setting them.
     */
    private String tsDeviceVersion;
    private String tsDeviceVersionCode;
    private String tsDeviceBrand;
    private String tsDeviceModel;

    /**
     * Each getter returns the stored value directly, which is null if it was never set. Callers
     * that send these values must handle null.
     */
    public String getMac() { return mac; }

    /**
     * Each setter overwrites the field without checks, accepting null. No earlier value is kept.
     */
    public void setMac(String mac) { this.mac = mac; }

    public String getImei() { return imei; }

    public void setImei(String imei) { this.imei = imei; }

    public String getIp() { return ip; }

    public void setIp(String ip) { this.ip = ip; }

    public String getAndroidId() { return androidId; }

    public void setAndroidId(String androidId) { this.androidId = androidId; }

    public String getOaid() { return oaid; }

    public void setOaid(String oaid) { this.oaid = oaid; }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getTsDeviceVersion() { return tsDeviceVersion; }

    /**
     * The tsDevice setters name their parameter v but work like the other setters.
     */
    public void setTsDeviceVersion(String v) { this.tsDeviceVersion = v; }

    public String getTsDeviceVersionCode() { return tsDeviceVersionCode; }

    public void setTsDeviceVersionCode(String v) { this.tsDeviceVersionCode = v; }

    public String getTsDeviceBrand() { return tsDeviceBrand; }

    public void setTsDeviceBrand(String v) { this.tsDeviceBrand = v; }

    public String getTsDeviceModel() { return tsDeviceModel; }

    public void setTsDeviceModel(String v) { this.tsDeviceModel = v; }
}
