// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): StreamProfileManager (clarity service).
package com.volcengine.cloudphone.apiservice;

public interface StreamProfileManager {
    void setStreamProfileChangeListener(StreamProfileChangeCallBack callBack);

    void switchVideoStreamProfileId(int profileId);
}
