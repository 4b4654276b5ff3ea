package com.quavizo.app.audit.sub.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.sub.repository.AuditSubRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.io.File;

/**
 * Thin pass-through to AuditSubRepository; each method forwards its arguments unchanged and adds
 * only a null check on the repository.
 */
public class AuditSubViewModel extends BaseViewModel<AuditSubRepository> {

    public AuditSubViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取子版 首页数据
     *
     * @param dataCallback
     */
    public void getSubHomePageData(final DataCallback dataCallback) {
        // The first page is fixed at page 1 with 20 items; later pages go through loadSubHomePage.
        loadSubHomePage(1, 20, dataCallback);
    }

    /**
     * Loads any page of the sub home data with a page size chosen by the caller.
     */
    public void loadSubHomePage(int page, int pageCount, final DataCallback dataCallback) {
        // When the repository is null the call does nothing, and the callback is never invoked.
        if (repository != null) {
            repository.getSubHomePageData(page, pageCount, dataCallback);
        }
    }

    /**
     * 获取子版 社区数据
     *
     * @param dataCallback
     */
    public void getSubCommunityPageData(int page, int pageCount, String sort, final DataCallback dataCallback) {
        // sort is passed on as-is; a null becomes the text "null" in the request.
        if (repository != null) {
            repository.getSubCommunityPageData(page, pageCount, sort, dataCallback);
        }
    }

    /**
     * 获取论坛用户中心
     *
     * @param userId
     * @param dataCallback
     */
    public void getCommunityUserCenter(int userId, final DataCallback dataCallback) {
        if (repository != null) {
            repository.getCommunityUserCenter(userId, dataCallback);
        }
    }

    /**
     * 获取用户评论列表
     *
     * @param userId
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getCommentUserList(int userId, int page, int pageCount, final DataCallback dataCallback) {
        if (repository != null) {
            repository.getCommentUserList(userId, page, pageCount, dataCallback);
        }
    }

    /**
     * 获取我的回答/提问列表
     *
     * @param type         1:我的回答 2:我的提问
     * @param user_id
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getCommentMyList(int type, int user_id, int page, int pageCount, final DataCallback dataCallback) {
        // type must be 1 or 2, or the request carries no endpoint name.
        if (repository != null) {
            repository.getCommentMyList(type, user_id, page, pageCount, dataCallback);
        }
    }

    /**
     * 申请昵称
     *
     * @param nickname
     * @param dataCallback
     */
    public void applyNickname(final String nickname, final DataCallback dataCallback) {
        if (repository != null) {
            repository.applyNickname(nickname, dataCallback);
        }
    }

    /**
     * 点赞评论
     *
     * @param cid
     * @param dataCallback
     */
    public void likeComment(int cid, final DataCallback dataCallback) {
        if (repository != null) {
            repository.likeComment(cid, dataCallback);
        }
    }

    /**
     * 游戏收藏、取消收藏
     *
     * @param gameId
     * @param type         1：收藏游戏 -1:取消收藏游戏
     * @param dataCallback
     */
    public void favoriteGame(int gameId, int type, final DataCallback dataCallback) {
        // type must be 1 to favorite or -1 to cancel; other values send no endpoint name.
        if (repository != null) {
            repository.favoriteGame(gameId, type, dataCallback);
        }
    }

    /**
     * 添加好友
     *
     * @param friend_uid
     * @param type
     * @param dataCallback
     */
    public void addFriend(int friend_uid, int type, final DataCallback dataCallback) {
        if (repository != null) {
            repository.addFriend(friend_uid, type, dataCallback);
        }
    }

    /**
     * 好友推荐列表
     *
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getFriendRecommendList(int page, int pageCount, final DataCallback dataCallback) {
        if (repository != null) {
            repository.getFriendRecommendList(page, pageCount, dataCallback);
        }
    }

    /**
     * 我的好友列表
     *
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getMyFriends(int page, int pageCount, final DataCallback dataCallback) {
        if (repository != null) {
            repository.getMyFriends(page, pageCount, dataCallback);
        }
    }

    /**
     * 申请头像
     *
     * @param file
     * @param dataCallback
     */
    public void applyUserIcon(File file, final DataCallback dataCallback) {
        if (repository != null) {
            repository.applyUserIcon(file, dataCallback);
        }
    }

    public void getModuleCircleData(final DataCallback dataCallback) {
        if (repository != null) {
            repository.getModuleCircleData(dataCallback);
        }
    }

    /**
     * 获取游戏评论列表
     *
     * @param gameId
     * @param comment_user_id
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getCommentGameList(int gameId,int comment_user_id,int page,int pageCount,final DataCallback dataCallback){
        // gameId is passed as the repository's first argument, which it sends as "gameid"; 0 for
        // either id leaves that filter out.
        if (repository != null) {
            repository.getCommentGameList(gameId, comment_user_id, page, pageCount, dataCallback);
        }
    }

    /**
     * Reloads the signed-in user's info (get_userinfo); the repository stores it in UserInfoManager.
     */
    public void refreshUserInfo() {
        LhhUserInfoVo.DataBean user = UserInfoManager.getInstance().getUserInfo();
        if (repository != null && user != null) {
            repository.getUserInfo(user.getUid(), user.getToken(), user.getUsername(), null);
        }
    }
}
