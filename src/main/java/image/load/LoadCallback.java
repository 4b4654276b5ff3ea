/*
 * Listener for the end of an image load: success, or failure with its cause.
 */
package image.load;

public interface LoadCallback {

    void onLoadFailed(Throwable throwable);

    void onLoadSuccess();
}
