// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): GamePlayConfig, the start parameters of a session.
package com.volcengine.cloudgame;

import android.view.ViewGroup;

import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

import java.util.Map;

public class GamePlayConfig {
    public String userId, ak, sk, token, roundId, gameId, reservedId;
    public ViewGroup container;
    public Map<String, String> extra;
    public int videoStreamProfileId, queuePriority;
    public IStreamListener streamListener;

    public static class Builder {
        private final GamePlayConfig config = new GamePlayConfig();

        public Builder userId(String v) { config.userId = v; return this; }

        public Builder ak(String v) { config.ak = v; return this; }

        public Builder sk(String v) { config.sk = v; return this; }

        public Builder token(String v) { config.token = v; return this; }

        public Builder roundId(String v) { config.roundId = v; return this; }

        public Builder gameId(String v) { config.gameId = v; return this; }

        public Builder reservedId(String v) { config.reservedId = v; return this; }

        public Builder container(ViewGroup v) { config.container = v; return this; }

        public Builder extra(Map<String, String> v) { config.extra = v; return this; }

        public Builder videoStreamProfileId(int v) { config.videoStreamProfileId = v; return this; }

        public Builder queuePriority(int v) { config.queuePriority = v; return this; }

        public Builder streamListener(IStreamListener v) { config.streamListener = v; return this; }

        public GamePlayConfig build() {
            return config;
        }
    }
}
