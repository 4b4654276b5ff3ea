package cloud;

import com.volcengine.cloudgame.VeGameEngine;

/**
 * Static controls of the cloud-game player, on the veGame engine.
 */
public class CloudPlayer {
    private static double volume = 1;

    public static void start() {
        // Resumes the engine rather than starting it anew.
        VeGameEngine.getInstance().resume();
    }

    public static void stop() {
        VeGameEngine.getInstance().stop();
    }

    /**
     * Volume from 0 to 1; values outside are clamped.
     */
    public static void setVolume(double value) {
        // Clamped to [0, 1]: 1.5 becomes 1 and -0.2 becomes 0.
        volume = Math.max(0, Math.min(1, value));
    }
}
