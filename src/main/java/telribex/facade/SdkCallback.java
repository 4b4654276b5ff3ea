package telribex.facade;

/**
 * Callback type a caller may keep in SdkConfig.callback.
 */
public interface SdkCallback {
}
