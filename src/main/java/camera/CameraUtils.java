package camera;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import media.MediaFileUtils;

/**
 * The camera capture target and reading it back.
 */
public class CameraUtils {

    /** Where the camera app writes the picture being taken. */
    public static Uri imageUri;

    /** Copies the picture at uri into the app cache and returns the copy. */
    public static File uriToFile(Context context, Uri uri) throws IOException {
        // A failed copy reaches the caller as IOException. imageUri is a single static slot, so
        // only one capture can be pending at a time.
        return MediaFileUtils.toFile(uri, context.getCacheDir());
    }
}
