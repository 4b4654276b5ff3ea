package com.quavizo.app.utils.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small string cache kept as one file per key in a directory.
 */
public class CacheManager {

    private final File dir;

    /**
     * Creates the directory on first use. A failed mkdirs is not reported; later writes then fail
     * in put.
     */
    private CacheManager(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Each call makes a new instance. Instances over one directory share files, not state.
     */
    public static CacheManager get(File dir) {
        return new CacheManager(dir);
    }

    public static CacheManager of(File dir) {
        return get(dir);
    }

    private File file(String key) {
        // The key's bytes in hex: a valid file name, one per key.
        StringBuilder sb = new StringBuilder();
        // Two hex digits per byte, so "ab" becomes "6162" and distinct keys never share a file. A
        // null key throws.
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b));
        }
        return new File(dir, sb.toString());
    }

    public void put(String key, String value) {
        try {
            // A null value is stored as an empty file, so it reads back as "" rather than null.
            // Write errors are only printed.
            Files.write(file(key).toPath(), value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored text, or null when the key has none. */
    public String getAsString(String key) {
        File f = file(key);
        // A read error also gives null, the same as a missing key.
        if (!f.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public boolean remove(String key) {
        // False both when nothing was stored under the key and when the delete failed.
        return file(key).delete();
    }
}
