/*
 * Passes each cloud-game request straight to the CloudRepository in the inherited repository
 * field, and the caller's DataCallback receives the result. The view model keeps no state of its
 * own.
 */
package com.quavizo.app.core.vm.cloud;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.quavizo.app.core.data.model.cloud.CloudNoticeVo;
import com.quavizo.app.core.data.model.game.VeTokenVo;
import com.quavizo.app.core.data.repository.cloud.CloudRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

/** View model of the cloud-game screens; each call goes to CloudRepository. */
public class CloudViewModel extends BaseViewModel<CloudRepository> {

    public CloudViewModel(@NonNull Application application) {
        super(application);
    }

    public void getVeToken(String gid, DataCallback<VeTokenVo> callback) {
        repository.getVeToken(gid, callback);
    }

    /**
     * The params map is passed on unchanged, so callers build the complete request both for
     * starting a hang-up and for the offline notice.
     */
    public void startHangup(Map<String, String> params, DataCallback<BaseVo> callback) {
        repository.startHangup(params, callback);
    }

    public void notifyHangupOffline(Map<String, String> params, DataCallback<BaseVo> callback) {
        repository.notifyHangupOffline(params, callback);
    }

    public void getCourseData(DataCallback<CloudCourseVo> callback) {
        repository.getCourseData(callback);
    }

    public void getNotice(DataCallback<CloudNoticeVo> callback) {
        repository.getNotice(callback);
    }
}
