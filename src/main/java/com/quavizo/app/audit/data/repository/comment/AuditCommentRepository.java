/*
 * Fetches comment details and reply pages for comments and market posts, and posts replies to
 * both. Most calls go through postParams with an AuditCallback that parses the reply into the
 * callback's type. addCommentReply instead builds an Rx request through ApiClient and ApiService,
 * uses the same buildParams output, and passes the subscription to addSubscription.
 */
package com.quavizo.app.audit.data.repository.comment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.audit.data.model.comment.AuditCommentInfoVo;
import com.quavizo.app.audit.data.model.comment.AuditReplyList;
import com.quavizo.app.audit.data.model.comment.AuditReplyListVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;
import java.util.TreeMap;

import com.quavizo.app.network.ApiClient;
import config.ApiConfig;
import i5.EncodeUtils;

/**
 * @Description 评论与回复数据仓库
 */
public class AuditCommentRepository extends AuditApiRepository {

    /**
     * Asks for one comment with the statitics and reply_list flags set to "1". The reply is parsed
     * into AuditCommentInfoVo only when a callback is given.
     */
    public void getCommentInfo(String cid, final DataCallback<AuditCommentInfoVo> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_info");
        params.put("cid", cid);
        params.put("statitics", "1");
        params.put("reply_list", "1");

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                if (null != callback) {
                    AuditCommentInfoVo vo = new Gson().fromJson(result, new TypeToken<AuditCommentInfoVo>() {
                    }.getType());
                    callback.onResult(vo);
                }
            }
        });
    }

    /**
     * page and pagecount are sent as given, with no range check here.
     */
    public void getCommentReplyList(String cid, int page, int pagecount, final DataCallback<AuditReplyListVo> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_reply_list");
        params.put("cid", cid);
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pagecount));

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                if (null != callback) {
                    AuditReplyListVo vo = new Gson().fromJson(result, new TypeToken<AuditReplyListVo>() {
                    }.getType());
                    callback.onResult(vo);
                }
            }
        });
    }

    /**
     * Uses the same paging fields as comment replies, but the reply is parsed into AuditReplyList.
     */
    public void getMarketContentReplyList(String cid, int page, int pagecount, final DataCallback<AuditReplyList> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_content_reply_list");
        params.put("cid", cid);
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pagecount));

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                if (null != callback) {
                    AuditReplyList vo = new Gson().fromJson(result, new TypeToken<AuditReplyList>() {
                    }.getType());
                    callback.onResult(vo);
                }
            }
        });
    }

    /**
     * to_rid must be non-null and either empty or an integer string. "" and "0" leave it out, "15"
     * sends it, and a non-numeric value makes Integer.parseInt throw before any request is built.
     */
    public void addCommentReply(String cid, String to_rid, String content, DataCallback<BaseVo> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_reply_add");
        params.put("cid", cid);
        // Content is Base64 of its bytes in the default charset, as in the other posting methods.
        params.put("content", EncodeUtils.encodeBase64(content.getBytes()));
        if (!to_rid.isEmpty() && Integer.parseInt(to_rid) != 0) {
            params.put("to_rid", to_rid);
        }

        // Arguments are evaluated left to right, so ApiConfig.buildPath sees the map before
        // buildParams adds the shared fields, signs it and rewrites its values.
        addSubscription(ApiClient.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postData(ApiConfig.buildPath(params), buildParams(params))
                .compose(RxSchedulers.getTransformer())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onNext(BaseResponseVo vo) {
                        // The Rx reply arrives as BaseResponseVo. Serialising it to JSON and
                        // parsing that as BaseVo copies fields with matching names into the type
                        // the callback expects.
                        Gson gson = new Gson();
                        String json = gson.toJson(vo);
                        BaseVo baseVo = new Gson().fromJson(json, new TypeToken<BaseVo>() {
                        }.getType());
                        if (null != callback) {
                            callback.onResult(baseVo);
                        }
                    }
                }.withCallback(callback))
        );
    }

    /**
     * Unlike addCommentReply, this method sends rid only when it is non-null and non-empty, does
     * no numeric check, and uses postParams.
     */
    public void addMarketContentReply(String cid, String rid, String content, DataCallback<BaseVo> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_content_reply_add");
        params.put("cid", cid);
        params.put("content", EncodeUtils.encodeBase64(content.getBytes()));
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                if (null != callback) {
                    BaseVo vo = new Gson().fromJson(result, new TypeToken<BaseVo>() {
                    }.getType());
                    callback.onResult(vo);
                }
            }
        });

    }
}
