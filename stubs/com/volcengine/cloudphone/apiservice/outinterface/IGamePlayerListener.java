// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): IGamePlayerListener.
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.cloudcore.common.mode.QueueInfo;

import java.util.List;
import java.util.Map;

public interface IGamePlayerListener {
    void onPlaySuccess(String roundId, int clarityId, Map<String, String> extra, String gameId, String reservedId);

    void onError(int code, String message);

    void onWarning(int code, String message);

    void onNetworkChanged(int type);

    void onServiceInit();

    void onQueueUpdate(List<QueueInfo> queue);

    void onQueueSuccessAndStart(int remainTime);
}
