package com.quavizo.app.audit.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.AuditContentRepository;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.util.List;

/**
 * Passes submissions on to the AuditContentRepository supplied through AbsViewModel. When
 * repository is null, either method does nothing and never calls the callback.
 */
public class SubmitViewModel extends AbsViewModel<AuditContentRepository> {


    public SubmitViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes m3u8, the text and the files to addComment, which reports the outcome through
     * dataCallback.
     */
    public void submitAudit(String m3u8, String content, List<File> files, DataCallback dataCallback){
        if (null != repository){
            repository.addComment(m3u8,content,files,dataCallback);
        }
    }

    /**
     * Passes the mobile number and the files to addMarketUserContent.
     */
    public void submitFiles(String mobile, List<File> files, DataCallback dataCallback){
        if (null != repository){
            repository.addMarketUserContent(mobile,files,dataCallback);
        }
    }
}
