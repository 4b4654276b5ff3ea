package debug;

/**
 * Process-wide debug-mode switch, set through AppContext.setDebugMode.
 */
public final class DebugSwitch {
    /**
     * Volatile, so a change made on one thread is seen by all others.
     */
    private static volatile boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
