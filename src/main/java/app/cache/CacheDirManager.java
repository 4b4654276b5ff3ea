/*
 * Hands out the app's cache folders as File objects, creating each one with mkdirs when it is
 * first asked for. Most folders sit under a base folder that getExternalFilesDir gives for the
 * app_name string resource. getJsonCacheDir and getDir instead put the jsonData folder under the
 * context's external or internal cache, and the static getMenuDir and getCacheDir(Context) work
 * straight from the context passed in. One lazily built instance is shared through getInstance,
 * and its fields hold only folder names.
 */
package app.cache;

import android.content.Context;

import com.quavizo.app.App;

import java.io.File;

import com.zalradex.tsgame.R;

/**
 * @description:app缓存文件目录管理者
 */
public class CacheDirManager {

    /**
     * Volatile so that a thread which skips the synchronized block in getInstance still sees a
     * fully built instance.
     */
    private static volatile CacheDirManager instance = null;
    /**
     * Read once, when the singleton is built, so App.getInstance() must already return the running
     * app before the first getInstance call.
     */
    private final String appName = App.getInstance().getResources().getString(R.string.app_name);
    // 下载的apk保存的文件夹name
    private final String apkDirName = "saveApk";
    private final String imageDirName = "image";
    private final String crashDirName = "crash";
    private final String jsonDirName = "jsonData";
    private final String menuDirName = "mainMenu";

    /**
     * @description 缓存根目录
     */
    private File getBaseDir() {
        // Parent of the crash, saveApk, image, jsonData, cache and download folders;
        // getExternalFilesDir returns null when shared storage is unavailable.
        return App.getInstance().getExternalFilesDir(appName);
    }


    public static File getMenuDir(Context activity) {
        // When shared storage is unavailable this is null, no folder is made, and null is returned
        // to the caller.
        File dir = activity.getExternalFilesDir("menu");
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return dir;
    }



    private CacheDirManager() {

    }

    public static CacheDirManager getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (CacheDirManager.class) {
                if (instance == null) {
                    instance = new CacheDirManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return File
     * @description 崩溃文件缓存的文件夹
     */
    public File getCrashDir() {
        // Every folder getter below follows this pattern: build the path, create any missing
        // folders, and return the path whether or not it already existed.
        File dir = new File(getBaseDir(), crashDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return File
     * @description 下载的apk文件缓存的文件夹
     */
    public File getApkDir() {
        File dir = new File(getBaseDir(), apkDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return File
     * @description img文件缓存的文件夹
     */
    public File getImageDir() {
        File dir = new File(getBaseDir(), imageDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return File
     * @description json文件文件夹
     */
    public File getJsonDir() {
        File dir = new File(getBaseDir(), jsonDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return File
     * @description json文件缓存文件夹
     */
    public File getJsonCacheDir(Context context) {
        // Unlike getJsonDir, this sits under the given context's external cache dir rather than
        // the base folder.
        File dir = new File(context.getExternalCacheDir(), jsonDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @description 通用缓存文件夹 (下载的安装包等)
     */
    public File getCacheDir() {
        File dir = new File(getBaseDir(), "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @description 游戏下载文件夹
     */
    public File getDownloadDir() {
        File dir = new File(getBaseDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getImageCacheDir() {
        // Images and the image cache share the same image folder.
        return getImageDir();
    }

    /**
     * @description 键值缓存 (草稿等) 的文件夹, 在应用私有缓存目录下
     */
    public File getDir(Context context) {
        // Uses the internal cache, so unlike getJsonCacheDir it does not depend on shared storage.
        File dir = new File(context.getCacheDir(), jsonDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The external cache dir, or the internal one when shared storage is unavailable.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache when getExternalCacheDir returns null; no folder is
        // created here.
        return dir != null ? dir : context.getCacheDir();
    }
}
