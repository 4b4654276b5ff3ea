package cloud;

import telribex.facade.SdkConfig;

/**
 * Holds the SdkConfig of the cloud-game session for the process.
 */
public class CloudSession {
    private static final CloudSession INSTANCE = new CloudSession();
    private SdkConfig config;

    public static CloudSession getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier config; synchronized on the single instance.
     */
    public synchronized void configure(SdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
