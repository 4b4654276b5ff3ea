/*
 * Exposes one call that passes a flag, search text and page/rows window straight to
 * ServerRepository.getServerList with the caller's DataCallback. If the inherited repository is
 * null the request is skipped and the callback never fires.
 */
package com.quavizo.app.audit.vm.server;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.server.ServerRepository;
import com.quavizo.app.core.inner.DataCallback;

public class AuditServerViewModel extends AbsViewModel<ServerRepository> {

    public AuditServerViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadServerData(int flag, String question, int page, int rows, DataCallback callback) {
        if (repository != null) {
            ((ServerRepository) repository).getServerList(flag, question, page, rows, callback);
        }
    }
}
