/*
 * Posts user comments and market posts, with optional images, through the shared request path of
 * AuditApiRepository. Both methods Base64-encode the text, attach each image as upload_pic1,
 * upload_pic2 and so on, and pass the parsed BaseVo to the callback when one is given.
 */
package com.quavizo.app.audit.data.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import i5.EncodeUtils;

/**
 * @Description 评论与市场内容发布仓库
 */
public class AuditContentRepository extends AuditApiRepository {

    /**
     * 发表评论
     */
    public void addComment(String gameid, String content, List<File> imgFile, DataCallback<BaseVo> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_add");
        // Text is sent as Base64 of its bytes in the platform default charset, so content must not
        // be null.
        params.put("content", EncodeUtils.encodeBase64(content.getBytes()));
        params.put("gameid", gameid);

        Map<String, File> files = new TreeMap<>();
        // Field names are 1-based: three images become upload_pic1 to upload_pic3. A null list
        // leaves the map empty, so only text is sent.
        if (null != imgFile) {
            for (int i = 0; i < imgFile.size(); i++) {
                files.put("upload_pic" + (i + 1), imgFile.get(i));
            }
        }

        postParamsWithFiles(params, files, callback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                if (null != callback) {
                    BaseVo baseVo = new Gson().fromJson(result, new TypeToken<BaseVo>() {
                    }.getType());
                    callback.onResult(baseVo);
                }
            }
        });
    }

    /**
     * 发表市场内容
     */
    public void addMarketUserContent(String content
            , List<File> imgFile
            , DataCallback<BaseVo> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_user_content_add");
        // Unlike addComment, no gameid is sent. User fields still come from buildParams because
        // this api is not exempt.
        params.put("content", EncodeUtils.encodeBase64(content.getBytes()));

        Map<String, File> files = new TreeMap<>();
        if (null != imgFile) {
            for (int i = 0; i < imgFile.size(); i++) {
                files.put("upload_pic" + (i + 1), imgFile.get(i));
            }
        }

        postParamsWithFiles(params, files, callback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                if (null != callback) {
                    BaseVo baseVo = new Gson().fromJson(result, new TypeToken<BaseVo>() {
                    }.getType());
                    callback.onResult(baseVo);
                }
            }
        });
    }
}
