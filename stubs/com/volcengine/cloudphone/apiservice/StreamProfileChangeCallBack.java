// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): StreamProfileChangeCallBack.
package com.volcengine.cloudphone.apiservice;

public interface StreamProfileChangeCallBack {
    void onVideoStreamProfileChange(boolean success, int from, int to);

    void onError(int code, String message);
}
