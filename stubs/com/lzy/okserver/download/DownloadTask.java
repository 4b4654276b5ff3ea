// Stand-in for OkServer 2 DownloadTask (not served): downloads one URL into folder/fileName over
// OkHttp, resuming with a Range request after pause, and reports progress on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    public final Progress progress;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private volatile Thread worker;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener.tag, listener);
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public synchronized void start() {
        if (worker != null || progress.status == Progress.FINISH) {
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        // Each start gets its own new thread, unlike OkServer, which queues tasks on a shared
        // download thread pool.
        Thread t = new Thread(this::run, "download-" + progress.tag);
        worker = t;
        t.start();
    }

    public synchronized void pause() {
        Thread t = worker;
        worker = null;
        if (t != null) {
            t.interrupt();
        }
        if (progress.status == Progress.LOADING || progress.status == Progress.WAITING) {
            progress.status = Progress.PAUSE;
            post(0);
        }
    }

    private void run() {
        Thread me = Thread.currentThread();
        // The name comes only from the URL's last path segment, with query and fragment cut off,
        // unlike OkServer, which also reads a Content-Disposition header; this name is never
        // written back to progress.fileName.
        String name = progress.fileName != null ? progress.fileName : fileNameOf(progress.url);
        File file = new File(progress.folder, name);
        progress.filePath = file.getAbsolutePath();
        // Resume only a download this task already began; anything else starts over.
        long have = progress.currentSize > 0 && file.exists() ? file.length() : 0;
        post(1);
        Request.Builder rb = new Request.Builder().url(progress.url);
        if (have > 0) {
            rb.header("Range", "bytes=" + have + "-");
        }
        try (Response response = OkGo.getClient().newCall(rb.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            boolean append = response.code() == 206;
            if (!append) {
                have = 0;
            }
            file.getParentFile().mkdirs();
            progress.totalSize = body.contentLength() < 0 ? -1 : have + body.contentLength();
            progress.currentSize = have;
            progress.status = Progress.LOADING;
            long lastPost = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (worker != me) {
                        return;
                    }
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastPost > 200) {
                        lastPost = now;
                        post(0);
                    }
                }
            }
            progress.fraction = 1f;
            progress.totalSize = progress.currentSize;
            progress.status = Progress.FINISH;
            post(0);
            post(2);
        } catch (Exception e) {
            if (worker != me) {
                return;
            }
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(3);
        } finally {
            synchronized (this) {
                if (worker == me) {
                    worker = null;
                }
            }
        }
    }

    private static String fileNameOf(String url) {
        String s = url.replaceAll("[?#].*$", "");
        return s.substring(s.lastIndexOf('/') + 1);
    }

    /** 0 progress, 1 start, 2 finish, 3 error; delivered on the main thread. */
    private void post(int what) {
        OkGo.runOnMain(() -> {
            for (DownloadListener l : listeners.values()) {
                if (what == 0) l.onProgress(progress);
                else if (what == 1) l.onStart(progress);
                else if (what == 2) l.onFinish(new File(progress.filePath), progress);
                else l.onError(progress);
            }
        });
    }
}
