/*
 * Retrofit interface built through ApiClient.getService. Every method returns an Observable of
 * BaseResponseVo and carries the encoded parameters in a data field or query. Methods with @Url
 * post to a path the caller gives, the api methods post to the api endpoint, and the forum methods
 * each post to a fixed forum path relative to the configured base URL.
 */
package com.quavizo.app.network;

import com.quavizo.app.core.data.model.BaseResponseVo;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit APIs. Every call carries the signed, encoded parameters in one "data" field; where the
 * parameters name no api, the last path segment (or the api query) names it.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<BaseResponseVo> post(@Url String url, @Field("data") String data);

    @FormUrlEncoded
    @POST
    Observable<BaseResponseVo> postData(@Url String path, @Field("data") String data);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponseVo> postRequest(@Field("data") String data, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponseVo> request(@Query("api") String api, @Field("data") String data);

    /**
     * A GET, so data is sent in the URL query and not in a form body.
     */
    @GET("tradeapi")
    Observable<BaseResponseVo> get(@Query("data") String data);

    @FormUrlEncoded
    @POST("api?api=game_search_page")
    Observable<BaseResponseVo> requestGameSearch(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/topic")
    Observable<BaseResponseVo> topic(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/topicInfo")
    Observable<BaseResponseVo> topicInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/topicAction")
    Observable<BaseResponseVo> topicAction(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/topicReport")
    Observable<BaseResponseVo> topicReport(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/gameDetail")
    Observable<BaseResponseVo> gameDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/forumDetail")
    Observable<BaseResponseVo> forumDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/categoryList")
    Observable<BaseResponseVo> categoryList(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/categoryByKey")
    Observable<BaseResponseVo> categoryByKey(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/categoryAll")
    Observable<BaseResponseVo> categoryAll(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/replyTop")
    Observable<BaseResponseVo> replyTop(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/replyLike")
    Observable<BaseResponseVo> replyLike(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/replyLikes")
    Observable<BaseResponseVo> replyLikes(@Field("data") String data);

    @FormUrlEncoded
    @POST("forum/replyExplicit")
    Observable<BaseResponseVo> replyExplicit(@Field("data") String data);

    @Multipart
    @POST("forum/uploadImage")
    Observable<BaseResponseVo> uploadImage(@Part("body") RequestBody body, @Query("data") String data,
                                           @Part MultipartBody.Part pic);
}
