package fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A shareable Uri for a file.
 */
public class FileUriUtils {

    /**
     * A content:// Uri from the FileProvider with the given authority (null: the package name +
     * ".fileprovider"), or a file:// Uri when no such provider is declared or it does not cover
     * the file.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String auth = authority != null ? authority : context.getPackageName() + ".fileprovider";
        // Asking first keeps an undeclared authority from reaching FileProvider, which would fail.
        if (context.getPackageManager().resolveContentProvider(auth, 0) != null) {
            try {
                return FileProvider.getUriForFile(context, auth, file);
            } catch (IllegalArgumentException e) {
                // The provider's paths do not include this file.
            }
        }
        // The fallback means the caller never gets null, even without a usable provider.
        return Uri.fromFile(file);
    }
}
