package media;

import android.content.Context;
import android.net.Uri;

import com.quavizo.app.core.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies content:// media into plain files the app can read by path.
 */
public class MediaFileUtils {

    /** The app's private cache dir, where copies go by default. */
    public static File defaultDir = BaseApplication.getAppContext().getCacheDir();

    /** Copies the content at uri into dir and returns the copy. */
    public static File toFile(Uri uri, File dir) throws IOException {
        Context context = BaseApplication.getAppContext();
        // A failed mkdirs is not checked here; opening the output stream then throws.
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, "media_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null; this turns that case into an IOException for the
            // caller.
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            int n;
            // Copies until read signals the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }
}
