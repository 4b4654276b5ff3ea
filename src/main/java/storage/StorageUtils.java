package storage;

import android.content.Context;

import com.quavizo.app.core.BaseApplication;

import java.io.File;

/**
 * Root folder for files the app saves for the user.
 */
public class StorageUtils {

    /** The app's external files dir, or its internal files dir when shared storage is missing. */
    public static File getRootDir() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback.
        return dir != null ? dir : context.getFilesDir();
    }
}
