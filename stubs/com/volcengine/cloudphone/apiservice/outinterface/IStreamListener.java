// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): IStreamListener.
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;

public interface IStreamListener {
    void onFirstAudioFrame(String streamId);

    void onFirstRemoteVideoFrame(String streamId);

    void onStreamStarted();

    void onStreamPaused();

    void onStreamResumed();

    void onStreamStats(StreamStats stats);

    void onLocalStreamStats(LocalStreamStats stats);

    void onStreamConnectionStateChanged(int state);

    void onDetectDelay(long delay);

    void onRotation(int rotation);

    void onPodExit(int reason, String message);

    void onNetworkQuality(int quality);
}
