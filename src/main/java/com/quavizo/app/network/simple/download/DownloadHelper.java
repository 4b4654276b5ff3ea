/*
 * Looks up every download the system DownloadManager reports as successful, picks the one with the
 * highest id whose local URI ends in ".apk", and hands that file to AppUtils.installApk if it
 * still exists on disk. Nothing happens when the download service is missing or no such row is
 * found.
 */
package com.quavizo.app.network.simple.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import app.util.AppUtils;

/**
 * Handles the system DownloadManager's broadcasts for SimpleDownloadReceiver: when a download
 * completes, the newest successfully downloaded APK is handed to the installer.
 */
public class DownloadHelper {

    private static final DownloadHelper INSTANCE = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public void onDownloadComplete(Context context) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) return;
        File apk = null;
        long newest = -1;
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL))) {
            while (c != null && c.moveToNext()) {
                String uri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                long id = c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                // The highest id is taken as the newest. Because newest starts at -1, the first
                // matching row is always taken, even one with id 0.
                if (uri != null && uri.endsWith(".apk") && id > newest) {
                    newest = id;
                    apk = new File(Uri.parse(uri).getPath());
                }
            }
        }
        if (apk != null && apk.exists()) {
            AppUtils.installApk(context, apk);
        }
    }
}
