/*
 * Thin view-model layer for comments and replies: each method passes its arguments straight to a
 * repository and lets the DataCallback carry the result back, doing no work of its own. Five
 * methods go through the inherited AuditCommentRepository held in mRepository. The user-comment
 * and like calls instead build a fresh CommunityRepository or AuditSubRepository on each call.
 */
package com.quavizo.app.audit.vm.comment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.comment.AuditCommentRepository;
import com.quavizo.app.audit.sub.repository.AuditSubRepository;
import com.quavizo.app.core.data.repository.community.CommunityRepository;
import com.quavizo.app.core.inner.DataCallback;

public class CommentViewModel extends AbsViewModel<AuditCommentRepository> {

    public CommentViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCommentList(String key, DataCallback dataCallback) {
        // When mRepository is null the request is dropped silently and dataCallback is never
        // invoked, so callers cannot rely on a reply; the four methods below use the same guard.
        if (mRepository != null) {
            mRepository.getCommentInfo(key, dataCallback);
        }
    }

    public void getCommentPage(String key, int page, int limit, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getCommentReplyList(key, page, limit, dataCallback);
        }
    }

    public void getReplyPage(String key, int page, int limit, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getMarketContentReplyList(key, page, limit, dataCallback);
        }
    }

    public void postComment(String id, String content, String type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.addCommentReply(id, content, type, dataCallback);
        }
    }

    public void postReply(String id, String content, String type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.addMarketContentReply(id, content, type, dataCallback);
        }
    }

    /** One page of a user's comments with the user's community info (comment_user_list). */
    public void getUserCommentInfo(int userId, int page, int limit, DataCallback dataCallback) {
        new CommunityRepository().getUserCommentInfo(userId, page, limit, dataCallback);
    }

    /** Likes a comment (comment_like). */
    public void setCommentLike(int cid, DataCallback dataCallback) {
        // No null guard is needed here because the repository is created on the spot, as in
        // getUserCommentInfo; nothing is cached between calls.
        new AuditSubRepository().likeComment(cid, dataCallback);
    }
}
