// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): GamePodControlService (session mode, e.g. 1 = hang-up).
package com.volcengine.cloudphone.apiservice;

public interface GamePodControlService {
    void setListener(SessionModeListener listener);

    void setSessionMode(int mode);

    interface SessionModeListener {
        void onResult(int sessionMode, boolean success);
    }
}
