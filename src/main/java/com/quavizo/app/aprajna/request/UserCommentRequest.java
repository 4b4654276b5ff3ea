/*
 * Builds parameter maps for the user's comment list, the user's question list and a combined
 * comment/question count, then sends each through the inherited client and reports back through
 * the nested callback interfaces. The two list requests go out on their own. The count request
 * zips two requests, merges them with combineResults, and dispatchCommentCount then picks success
 * or failure. A failed response with an empty message, or any thrown error, reaches onError as the
 * BAD_SERVER message.
 */
package com.quavizo.app.aprajna.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.core.data.model.community.qa.UserQaCenterInfoVo;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.network.request.BaseMessage;
import com.quavizo.app.network.request.NewsRequest;

import config.ApiUrls;
import errorhandling.ErrorHandler;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 用户评论请求类
 */
public class UserCommentRequest extends NewsRequest {

    /**
     * 评论列表回调接口
     */
    public interface CommentListCallback {
        /** 加载成功的回调 */
        void onLoaded(UserCommentInfoVo.DataBean commentData);
        /** 加载失败的回调 */
        void onError(String errorMessage);
    }
    
    /**
     * 问答列表回调接口
     */
    public interface QaQuestionListCallback {
        /** 加载开始的回调 */
        void onStart();
        /** 加载成功的回调 */
        void onLoaded(List<UserQaCenterInfoVo.QaCenterQuestionVo> questionList);
        /** 加载失败的回调 */
        void onError(String errorMessage);
    }

    /**
     * 评论和问答总数回调接口
     */
    public interface CommentCountCallback {
        /** 加载开始的回调 */
        void onStart();
        /** 加载成功的回调 */
        void onLoaded(int questionVerifyCount,int commentCount);
        /** 加载失败的回调 */
        void onError(String errorMessage);
    }
    
    
    /**
     * 统一的数据存储结果类
     * 用于在异步组合场景中统一管理成功状态和数据
     */
    public class CombinedResult {
        /** 评论总数 */
        public int commentCount;
        /** 问题验证数量 */
        public int questionVerifyCount;
        /** 请求是否成功 */
        public boolean success;
        /** 错误信息提示 */
        public String message;
    }
    
    /**
     * 合并评论和问答请求结果
     * @param r1 评论请求结果
     * @param r2 问答请求结果
     * @return 合并后的统一结果对象
     * @throws Exception 处理异常
     */
    private CombinedResult combineResults(BaseMessage<UserCommentInfoVo.DataBean> r1,
                                          BaseMessage<UserQaCenterInfoVo.DataBean> r2) throws Exception {
        // Counts start at 0, so a response whose data or community_info is null adds 0 instead of
        // throwing.
        CombinedResult out = new CombinedResult();

        // 提取评论总数
        if (r1.data != null
                && r1.data.getCommunity_info() != null) {
            out.commentCount = r1.data.getCommunity_info().getComment_count();
        }

        // 提取问题验证数量
        if (r2.data != null
                && r2.data.getCommunity_info() != null) {
            out.questionVerifyCount = r2.data.getCommunity_info().getQuestion_verify_count();
        }

        // 判断请求是否成功
        out.success = r1.isSuccess() && r2.isSuccess();
        // 记录错误信息
        if (!r1.isSuccess()) {
            // success needs both responses to succeed. When both fail, only the comment response's
            // message is kept, because the question message is checked only in the else branch.
            out.message = r1.message;
        } else if (!r2.isSuccess()) {
            out.message = r2.message;
        }

        return out;
    }

   
    /**
     * 分发组合结果到回调接口
     * @param callback 评论和问答总数回调接口
     * @param e        组合网络请求结果
     * @throws Exception 处理异常
     */
    private static void dispatchCommentCount(CommentCountCallback callback, CombinedResult e) throws Exception {
        // onLoaded takes questionVerifyCount first and commentCount second, the opposite of the
        // order the fields are declared in CombinedResult.
        if (e.success) {
            // 处理成功的情况
            callback.onLoaded( e.questionVerifyCount, e.commentCount);
        } else {
            // 处理失败的情况
            if (TextUtils.isEmpty(e.message)) {
                // An empty or null merged message is replaced with BAD_SERVER's message before it
                // reaches onError.
                e.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(e.message);
        }
    }
    
    /**
     * 处理评论列表请求结果
     * @param cb 评论列表回调接口
     * @param base 基础消息对象
     * @throws Exception 处理异常
     */
    private static void handleCommentListResult(CommentListCallback cb,
                                                BaseMessage<UserCommentInfoVo.DataBean> base) throws Exception {
        // base.data is not checked, so a successful response without data passes null to onLoaded.
        if (base.isSuccess()) {
            // 处理成功的情况
            cb.onLoaded(base.data);
        } else {
            // 处理失败的情况
            if (TextUtils.isEmpty(base.message)) {
                base.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            cb.onError(base.message);
        }
    }
    
    /**
     * 获取评论列表
     * @param page 页码
     * @param callback 评论列表回调接口
     * @return 网络请求订阅对象
     */
    public Disposable getCommentList(int page, CommentListCallback callback) {
        // 构建请求参数
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_user_list");
        
        // user_id is sent only for a logged-in user, meaning non-null user info with a non-empty
        // token and a non-zero uid; otherwise the request goes out without it.
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // 添加用户ID参数
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken()) && userInfo.getUid() != 0) {
            params.put("user_id", String.valueOf(userInfo.getUid()));
        }
        
        params.put("page", String.valueOf(page));
        
        
        // The page size is fixed at 12; page is passed through unchanged.
        params.put("pagecount", String.valueOf(12));
        
        // addAuthParams runs only after every request field is in the map, the same order used by
        // the other two request builders.
        addAuthParams(params);

        // The returned Disposable is the caller's to dispose. No start event is sent here because
        // CommentListCallback has no onStart.
        return client.request(
                new TypeToken<BaseMessage<UserCommentInfoVo.DataBean>>() {
                },
                ApiUrls.getApiUrl(),
                params
        ).subscribe(base -> handleCommentListResult(callback, base), throwable -> {
            // Network and parse errors land here, and under RxJava 2 so do exceptions thrown by
            // the success handler. The throwable goes to ErrorHandler, and the callback gets the
            // fixed BAD_SERVER message.
            ErrorHandler.handle(throwable);
            callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage());
        });
    }
    

    
    /**
     * 获取问答问题列表
     * @param page 页码
     * @param callback 问答问题列表回调接口
     * @return 网络请求订阅对象
     */
    public Disposable getMyQuestionList(int page, QaQuestionListCallback callback) {
        // 构建请求参数
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_my_question_list");
        
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // 添加用户ID参数
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken()) && userInfo.getUid() != 0) {
            params.put("user_id", String.valueOf(userInfo.getUid()));
        }
        
        // Same parameter rules as getCommentList: an optional user_id, the caller's page, a page
        // size of 12, then the auth parameters.
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(12));
        
        addAuthParams(params);

        // 通知加载开始
        callback.onStart();
        // onStart is called synchronously before the request is subscribed, so callback must be
        // non-null. The response data here is typed as a bare list of questions rather than a
        // wrapper object.
        return client.request(
                new TypeToken<BaseMessage<List<UserQaCenterInfoVo.QaCenterQuestionVo>>>() {
                },
                ApiUrls.getApiUrl(),
                params
        ).subscribe(base -> handleQaListResult(callback, base), throwable -> {
            ErrorHandler.handle(throwable);
            callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage());
        });
    }

    /**
     * 获取评论总数
     * 该方法使用zip同时发起两个网络请求：
     * 1. 获取评论列表请求
     * 2. 获取问答验证请求
     * 并最终在回调中提供评论和问答的总数信息
     *
     * @param callback 评论和问答总数回调接口
     * @return 网络请求订阅对象
     */
    public Disposable getCommentAndQaCount(CommentCountCallback callback) {
        // 构建评论请求参数
        Map<String, String> commentParams = new TreeMap<>();
        // Requests page 1 of the comment list only to read community_info.comment_count;
        // combineResults discards the list itself.
        commentParams.put("api", "comment_user_list");

        // User info is read once and used for both maps, so the two requests either both carry the
        // same user_id or both omit it.
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // 添加用户ID参数
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken()) && userInfo.getUid() != 0) {
            commentParams.put("user_id", String.valueOf(userInfo.getUid()));
        }
        commentParams.put("page", String.valueOf(1));
        commentParams.put("pagecount", String.valueOf(12));

        addAuthParams(commentParams);

        // 构建问答验证请求参数
        Map<String, String> questionParams = new TreeMap<>();
        // The question-center request sends no page or pagecount, unlike the comment request.
        questionParams.put("api", "comment_question_answer_center");
       

        // 添加用户ID参数
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken()) && userInfo.getUid() != 0) {
            questionParams.put("user_id", String.valueOf(userInfo.getUid()));
        }

        addAuthParams(questionParams);

        // 通知开始加载
        callback.onStart();

        // 使用zip组合两个网络请求
        return Observable.zip(
                client.request(new TypeToken<BaseMessage<UserCommentInfoVo.DataBean>>() {
                }, ApiUrls.getApiUrl(), commentParams),
                client.request(new TypeToken<BaseMessage<UserQaCenterInfoVo.DataBean>>() {
                }, ApiUrls.getApiUrl(), questionParams),
                this::combineResults
        ).subscribe(e -> dispatchCommentCount(callback, e), throwable -> {
            // zip emits only after both requests have produced a response. If either one errors,
            // or combineResults throws, the whole pair fails and the user gets BAD_SERVER rather
            // than either server message.
            ErrorHandler.handle(throwable);
            callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage());
        });
    }
    
    /**
     * 处理问答列表请求结果
     * @param cb 问答列表回调接口
     * @param base 基础消息对象
     * @throws Exception 处理异常
     */
    private static void handleQaListResult(QaQuestionListCallback cb,
                                           BaseMessage<List<UserQaCenterInfoVo.QaCenterQuestionVo>> base) throws Exception {
        // base.data is passed on unchecked, so a successful response with no list gives onLoaded a
        // null rather than an empty list.
        if (base.isSuccess()) {
            // 处理成功的情况
            cb.onLoaded(base.data);
        } else {
            // 处理失败的情况
            if (TextUtils.isEmpty(base.message)) {
                // As in the other handlers, a failure with an empty message is reported with the
                // BAD_SERVER text.
                base.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            cb.onError(base.message);
        }
    }
}
