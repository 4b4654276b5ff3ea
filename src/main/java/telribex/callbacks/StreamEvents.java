/*
 * Static hooks for each multi-stream listener event: start, stop, error, audio frame, state, video
 * size and stats. Each takes the listener and a stream name plus the event's data. Every body is
 * empty, so nothing reaches the listener and no argument is kept.
 */
package telribex.callbacks;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudphone.apiservice.MultiMediaStreamService;
import com.volcengine.cloudphone.base.VeAudioFrame;

// No-op stream listener callbacks.
public final class StreamEvents {
    public static void notifyStreamStarted(MultiMediaStreamService.MultiStreamListener l, String streamName) {
    }

    public static void notifyStreamStopped(MultiMediaStreamService.MultiStreamListener l, String streamName) {
    }

    public static void notifyStreamError(MultiMediaStreamService.MultiStreamListener l, String streamName, int errorCode) {
    }

    /**
     * The audio frame is neither read nor kept past the call.
     */
    public static void notifyAudioFrame(MultiMediaStreamService.MultiStreamListener l, String streamName, VeAudioFrame frame) {
    }
    public static void notifyStreamState(MultiMediaStreamService.MultiStreamListener l, String streamName, int state) {
    }

    /**
     * Width and height are accepted without any range checks.
     */
    public static void notifyVideoSize(MultiMediaStreamService.MultiStreamListener l, String streamName, int width, int height) {
    }

    public static void notifyStreamStats(MultiMediaStreamService.MultiStreamListener l, String streamName, StreamStats stats) {
    }
}
