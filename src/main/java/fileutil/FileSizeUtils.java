package fileutil;

import java.io.File;

/**
 * File or directory size in a chosen unit.
 */
public class FileSizeUtils {

    /** Size of a file, or of everything under a directory; 0 when it does not exist. */
    public static double getFileSize(File file, SizeUnit unit) {
        // Example: 3,145,728 bytes in MB gives 3.0.
        return (double) sizeOf(file) / unit.bytes;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles gives null on an I/O or permission error, and such a directory counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
