// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): VeGameEngine.
// This build has no cloud service: the engine never reaches the prepared state (2), start() opens
// no session and the session services are null until one is playing.
package com.volcengine.cloudgame;

import android.app.Application;

import com.volcengine.androidcloud.common.log.AcLog;
import com.volcengine.cloudphone.apiservice.GamePodControlService;
import com.volcengine.cloudphone.apiservice.IMessageChannel;
import com.volcengine.cloudphone.apiservice.LocalInputManager;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class VeGameEngine {
    private static final VeGameEngine INSTANCE = new VeGameEngine();
    private static boolean debug;
    private final List<ICloudCoreManagerStatusListener> listeners = new ArrayList<>();
    private int status;
    private boolean playing;

    public static VeGameEngine getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public void prepare(Application application) {
        status = 1;
        for (ICloudCoreManagerStatusListener listener : listeners) listener.onInitialed();
    }

    public void addCloudCoreManagerListener(ICloudCoreManagerStatusListener listener) {
        listeners.add(listener);
    }

    public int getStatus() {
        return status;
    }

    /**
     * The config and listener are read only for the debug log here, and no listener callback is
     * ever made; the SDK reports the outcome of start through the listener.
     */
    public void start(GamePlayConfig config, IGamePlayerListener listener) {
        if (debug) AcLog.d("VeGameEngine", "start " + config.gameId + ": no cloud game service in this build");
    }

    public void stop() {
        playing = false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void rotate(int orientation) {
    }

    /**
     * Always false in this stub, as nothing sets playing to true; the SDK returns true while a
     * session is playing.
     */
    public boolean isPlaying() {
        return playing;
    }

    public IMessageChannel getMessageChannel() {
        return null;
    }

    public StreamProfileManager getClarityService() {
        return null;
    }

    public GamePodControlService getGamePodControlService() {
        return null;
    }

    public LocalInputManager getLocalInputManager() {
        return null;
    }
}
