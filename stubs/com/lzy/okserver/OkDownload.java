// Stand-in for jeasonlzy OkServer 2 OkDownload (not served): one DownloadTask per tag.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {

    private static final Map<String, DownloadTask> TASKS = new ConcurrentHashMap<>();
    private static final OkDownload INSTANCE = new OkDownload();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public DownloadTask getTask(String tag) {
        return TASKS.get(tag);
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = TASKS.get(tag);
        if (task == null) {
            Progress p = new Progress();
            p.tag = tag;
            // Only the URL is kept from the request, so its headers and parameters go unused,
            // unlike OkServer, which keeps the whole request.
            p.url = request.getUrl();
            task = new DownloadTask(p);
            TASKS.put(tag, task);
        }
        return task;
    }

    public static DownloadTask restore(Progress progress) {
        DownloadTask task = TASKS.get(progress.tag);
        if (task == null) {
            task = new DownloadTask(progress);
            TASKS.put(progress.tag, task);
        }
        return task;
    }
}
