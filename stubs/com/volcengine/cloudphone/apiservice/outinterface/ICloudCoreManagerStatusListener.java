// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): ICloudCoreManagerStatusListener.
package com.volcengine.cloudphone.apiservice.outinterface;

public interface ICloudCoreManagerStatusListener {
    void onInitialed();

    void onPrepared();
}
