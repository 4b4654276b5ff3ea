/*
 * Forwards every community data request from the UI layer to the repository field inherited from
 * BaseViewModel, passing the arguments through unchanged. Results come back only through the
 * DataCallback the caller supplies. The ViewModel keeps no state of its own and does not inspect
 * or reorder any argument. Each method first checks that the repository is non-null; if it is
 * null, the request is dropped.
 */
package com.quavizo.app.core.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.community.CommunityRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

/**
 * 论坛ViewModel
 */
public class CommunityViewModel extends BaseViewModel<CommunityRepository> {

    /**
     * The Application is handed straight to BaseViewModel; this class does no other setup.
     */
    public CommunityViewModel(@NonNull Application application) {
        super(application);
    }

    public void getPostList(int page, String category, DataCallback callback) {
        // When the repository is null, this method returns without touching the callback, so a
        // caller that waits on the callback gets no response at all. The same guard repeats in
        // every method below.
        if (repository != null) {
            repository.getPostList(page, category, callback);
        }
    }

    /**
     * The map is passed on as the same reference, with no copy or key check here. Changing it
     * after the call may affect what the repository reads.
     */
    public void getPostListByParams(Map<String, String> params, DataCallback callback) {
        if (repository != null) {
            repository.getPostListByParams(params, callback);
        }
    }

    public void getTopicList(int bankuaiid, int page, DataCallback callback) {
        if (repository != null) {
            repository.getTopicList(bankuaiid, page, callback);
        }
    }

    public void getAdSwiperList(DataCallback callback) {
        if (repository != null) {
            repository.getAdSwiperList(callback);
        }
    }

    public void getIntegralMallData(DataCallback callback) {
        if (repository != null) {
            repository.getIntegralMallData(callback);
        }
    }

    public void getCommentList(int tieid, DataCallback callback) {
        if (repository != null) {
            repository.getCommentList(tieid, callback);
        }
    }

    public void getReplyList(int tiehuiid, int page, DataCallback callback) {
        if (repository != null) {
            repository.getReplyList(tiehuiid, page, callback);
        }
    }

    public void getPostDetail(int tiezid, DataCallback callback) {
        if (repository != null) {
            repository.getPostDetail(tiezid, callback);
        }
    }

    /**
     * Arguments are forwarded in the order type, page, limit.
     */
    public void getMessageList(int type, int page, int limit, DataCallback callback) {
        if (repository != null) {
            repository.getMessageList(type, page, limit, callback);
        }
    }

    /**
     * Uses the same type, page, limit order as getMessageList.
     */
    public void getFollowList(int type, int page, int limit, DataCallback callback) {
        if (repository != null) {
            repository.getFollowList(type, page, limit, callback);
        }
    }

    public void getUserPosts(int userId, DataCallback callback) {
        if (repository != null) {
            repository.getUserPosts(userId, callback);
        }
    }

    public void getUserProfile(int userId, DataCallback callback) {
        if (repository != null) {
            repository.getUserProfile(userId, callback);
        }
    }

    /**
     * The order here is page, limit, type, unlike getMessageList and getActivityList, which take
     * type first. For example, getFavoriteList(1, 20, 2, cb) means page 1, limit 20, type 2.
     */
    public void getFavoriteList(int page, int limit, int type, DataCallback callback) {
        if (repository != null) {
            repository.getFavoriteList(page, limit, type, callback);
        }
    }

    /**
     * The three ints go to the repository positionally as week, month, year. A swapped call
     * compiles without error, so the argument order must match the repository signature.
     */
    public void getRankingList(int week, int month, int year, DataCallback callback) {
        if (repository != null) {
            repository.getRankingList(week, month, year, callback);
        }
    }

    public void getTagPosts(int tagId, DataCallback callback) {
        if (repository != null) {
            repository.getTagPosts(tagId, callback);
        }
    }

    public void getActivityList(int type, int page, int limit, DataCallback callback) {
        if (repository != null) {
            repository.getActivityList(type, page, limit, callback);
        }
    }

    public void getNoticeList(int noticetypeid, DataCallback callback) {
        if (repository != null) {
            repository.getNoticeList(noticetypeid, callback);
        }
    }

    /**
     * Takes no request parameters; only the callback is forwarded.
     */
    public void showInfo(DataCallback callback) {
        if (repository != null) {
            repository.showInfo(callback);
        }
    }

    public void getVoteDetail(int voteId, DataCallback callback) {
        if (repository != null) {
            repository.getVoteDetail(voteId, callback);
        }
    }

    /**
     * Passes kindId and page in that order.
     */
    public void getCategoryPosts(int kindId, int page, DataCallback callback) {
        if (repository != null) {
            repository.getCategoryPosts(kindId, page, callback);
        }
    }
}
