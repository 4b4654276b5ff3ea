/*
 * Wraps the forum endpoints of ApiService, one method per call. Each method puts the key "api"
 * into a parameter map and passes the map to the inherited sign. It then calls its endpoint with
 * the signed string, on a service built for one fixed base address. Finally it subscribes an
 * ApiObserver that rewrites the generic BaseResponseVo into the method's own VO type by a Gson
 * round trip and hands the result to the DataCallback. Each subscription goes to the inherited
 * addDisposable. The class holds no fields of its own, so the methods need no particular call
 * order.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.quavizo.app.core.data.model.forum.ForumDetailVo;
import com.quavizo.app.core.data.model.forum.ForumGameDetailVo;
import com.quavizo.app.core.data.model.forum.ForumImageUploadVo;
import com.quavizo.app.core.data.model.forum.ForumReplyTopExplicitVo;
import com.quavizo.app.core.data.model.forum.ForumReplyTopLikeVo;
import com.quavizo.app.core.data.model.forum.ForumReplyTopVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.core.data.BaseRepository;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ForumRepository extends BaseRepository {
    /**
     * Calls the topic endpoint and delivers a BaseVo; the caller's map is changed in place, so it
     * must be non-null and mutable, or put throws, and its "api" entry is overwritten.
     */
    public void loadTopicVo(Map<String, String> requestParamMap, DataCallback callback) {
        // Done before sign so that the map sign receives already holds the key; any value the
        // caller had under "api" is replaced.
        requestParamMap.put("api", "forum.topic");
        // The string sign returns is the only request data passed to the endpoint; the map itself
        // goes only to the observer's constructor.
        String headStr = sign(requestParamMap);
        // createService is called afresh on every request, and the composed stream is subscribed
        // and its disposable registered in a single expression.
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .topic(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {

                    // Overrides onStart only to call the base version, adding nothing to it.
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        // Gson serializes the BaseResponseVo to JSON and parses it back as BaseVo:
                        // fields are matched by name, extra ones are ignored and absent ones keep
                        // their defaults, while a field whose JSON type does not fit makes
                        // fromJson throw JsonSyntaxException.
                        Gson gson = new Gson();
                        TypeToken<BaseVo> typeToken = new TypeToken<BaseVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        BaseVo baseVo = gson.fromJson(json, typeToken.getType());
                        // A null callback is tolerated: the response is parsed and then dropped.
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    // Errors are ignored, so the callback hears only about success.
                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }

    /**
     * Follows the same flow as loadTopicVo but goes through the topicInfo endpoint; it also ends
     * in a BaseVo and tags the map with the same "api" value.
     */
    public void loadTopicStatus(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        // Every method uses the same base address and service type, so changing the address means
        // editing each call.
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .topicInfo(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<BaseVo> typeToken = new TypeToken<BaseVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        // The result type is BaseVo here too, so a caller cannot tell this
                        // response from loadTopicVo's by its class.
                        BaseVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }


    /**
     * Calls gameDetail and delivers a ForumGameDetailVo; the same "api" value as in the other
     * methods goes into the caller's map.
     */
    public void loadGameDetail(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .gameDetail(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumGameDetailVo> typeToken = new TypeToken<ForumGameDetailVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        // Only this method produces a ForumGameDetailVo; fields missing from the
                        // response stay at their defaults.
                        ForumGameDetailVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }


    /**
     * Calls forumDetail and delivers a ForumDetailVo, the only method here that produces that
     * type; the map must again be mutable because the "api" key is written into it.
     */
    public void loadForumDetail(Map<String, String> requestParamMap, DataCallback callback) {

        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .forumDetail(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumDetailVo> typeToken = new TypeToken<ForumDetailVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumDetailVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }


    /**
     * Sends the map's signed string to topicAction and passes back a plain BaseVo; the caller gets
     * no call if the request fails.
     */
    public void submitTopicAction(Map<String, String> requestParamMap, DataCallback callback) {
        // A caller reusing one map for several requests keeps a single "api" entry; every method
        // writes the same value, so reuse does not change it.
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .topicAction(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<BaseVo> typeToken = new TypeToken<BaseVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        // Parsed into the broad BaseVo, so only the fields BaseVo declares are
                        // kept from the response.
                        BaseVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }


    /**
     * Calls replyLike and parses into ForumReplyTopLikeVo, the same result type as loadReplyLikes,
     * which uses the replyLikes endpoint.
     */
    public void loadReplyLikeStatus(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .replyLike(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumReplyTopLikeVo> typeToken = new TypeToken<ForumReplyTopLikeVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumReplyTopLikeVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }

    /**
     * Calls topicReport and answers with a BaseVo; it is one of four methods here whose result
     * type is BaseVo.
     */
    public void submitTopicReport(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .topicReport(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<BaseVo> typeToken = new TypeToken<BaseVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        BaseVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }

    /**
     * Calls categoryList and yields a ForumCategoryVo; loadCategoryByKey and getCategoryData
     * produce the same type, so one callback can handle all three.
     */
    public void loadCategoryList(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .categoryList(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumCategoryVo> typeToken = new TypeToken<ForumCategoryVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumCategoryVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }


    /**
     * Calls replyExplicit and delivers a ForumReplyTopExplicitVo, the only method here with that
     * result type.
     */
    public void loadExplicitReply(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .replyExplicit(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumReplyTopExplicitVo> typeToken = new TypeToken<ForumReplyTopExplicitVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        // Absent response fields leave the ForumReplyTopExplicitVo fields at their
                        // defaults instead of failing the parse.
                        ForumReplyTopExplicitVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }


    /**
     * Calls replyLikes and, like loadReplyLikeStatus, parses the reply into ForumReplyTopLikeVo.
     */
    public void loadReplyLikes(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .replyLikes(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumReplyTopLikeVo> typeToken = new TypeToken<ForumReplyTopLikeVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumReplyTopLikeVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }


    /**
     * Calls replyTop and delivers a ForumReplyTopVo; a null callback still lets the request run,
     * and only the delivery is skipped.
     */
    public void loadReplyTop(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .replyTop(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumReplyTopVo> typeToken = new TypeToken<ForumReplyTopVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumReplyTopVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }

    /**
     * Calls categoryByKey with the caller's signed map; the caller's entries reach the endpoint
     * only through the string sign returns, and the result is a ForumCategoryVo.
     */
    public void loadCategoryByKey(Map<String, String> requestParamMap, DataCallback callback) {
        requestParamMap.put("api", "forum.topic");
        String headStr = sign(requestParamMap);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .categoryByKey(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(requestParamMap) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumCategoryVo> typeToken = new TypeToken<ForumCategoryVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumCategoryVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }

    /**
     * Sends base64Image as a text/plain body, the signed string, and imageFile as a form-data
     * part, and reads the reply as a ForumImageUploadVo; imageFile must be non-null, since its
     * body and name are taken before the request.
     */
    public void uploadForumImage(String base64Image, File imageFile, DataCallback callback) {
        // A fresh TreeMap holding only the "api" key is signed, so neither base64Image nor the
        // file is in the map sign receives; a TreeMap iterates its keys in sorted order.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("api", "forum.topic");
        String headStr = sign(map);

        // 将body字符串转换为RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), base64Image);

        // 将图片文件转换为RequestBody
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        // The part carries form field name "pic" and the file's own name; its content type is
        // always image/jpeg, whatever the file holds, and OkHttp reads the file when the body is
        // written, not here.
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("pic", imageFile.getName(), fileRequestBody);

        // This is the only request here that sends bodies besides the signed string; it uses the
        // same base address and observer pattern as the rest.
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .uploadImage(body, headStr, fileBody)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumImageUploadVo> typeToken = new TypeToken<ForumImageUploadVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumImageUploadVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }

    /**
     * Takes no parameters from the caller: it signs a fresh TreeMap holding only the "api" key,
     * calls categoryAll and delivers a ForumCategoryVo.
     */
    public void getCategoryData(DataCallback callback) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("api", "forum.topic");
        String headStr = sign(map);
        addDisposable(ApiClient.getRepository().createService("https://forum.example/", ApiService.class)
                .categoryAll(headStr)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo liteResponseVo) {
                        Gson gson = new Gson();
                        TypeToken<ForumCategoryVo> typeToken = new TypeToken<ForumCategoryVo>() {
                        };
                        String json = gson.toJson(liteResponseVo);
                        ForumCategoryVo baseVo = gson.fromJson(json, typeToken.getType());
                        if (null != callback) {
                            callback.onData(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                }.bind(callback)));
    }

}
