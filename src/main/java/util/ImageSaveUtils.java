package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves pictures and makes them visible to the gallery.
 */
public class ImageSaveUtils {

    /** Writes the bitmap as PNG to dir/fileName; returns the file path, or null on failure. */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) return null;
        File folder = new File(dir);
        // If the folder cannot be made, opening the stream below throws and the method returns
        // null.
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, fileName);
        // A file already at this name is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Asks the media scanner to index the saved file so the gallery lists it. */
    public static void notifyGallery(Context context, String path, String fileName) {
        // A null path is what saveBitmap returns on failure, so a failed save leads to no scan.
        if (path == null) return;
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"image/png"}, null);
    }
}
