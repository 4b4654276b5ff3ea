package com.quavizo.app.core.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.game.ForumRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.io.File;
import java.util.Map;

/**
 * View model of the forum editor: game header, post detail, categories, image upload and the
 * post update, each through the ForumRepository request of the same job.
 */
public class ForumViewModel extends BaseViewModel<ForumRepository> {

    public ForumViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each method here maps to a repository request of a different name. With no repository the
     * call is dropped and the callback never fires.
     */
    public void getGameDetail(Map<String, String> map, DataCallback callback) {
        if (mRepository != null) mRepository.loadGameDetail(map, callback);
    }

    public void getForumDetail(Map<String, String> map, DataCallback callback) {
        if (mRepository != null) mRepository.loadForumDetail(map, callback);
    }

    public void getCategoryData(DataCallback callback) {
        if (mRepository != null) mRepository.getCategoryData(callback);
    }

    /**
     * flag and file are passed on unchanged.
     */
    public void uploadForumImage(String flag, File file, DataCallback callback) {
        if (mRepository != null) mRepository.uploadForumImage(flag, file, callback);
    }

    /** Sends the edited post (tid, title, content, pic, ...) as a topic. */
    public void updateForum(Map<String, String> map, DataCallback callback) {
        // The update goes through loadTopicVo; the map alone decides what is sent.
        if (mRepository != null) mRepository.loadTopicVo(map, callback);
    }
}
