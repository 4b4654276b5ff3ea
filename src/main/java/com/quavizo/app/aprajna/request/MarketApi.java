/*
 * Retrofit builds the calls from these annotations, resolving each path against the base URL of
 * the Retrofit instance that creates the service; every method returns an RxJava Observable that
 * emits the reply converted to BaseResponseVo by that instance's converter.
 */
package com.quavizo.app.aprajna.request;

import com.quavizo.app.core.data.model.BaseResponseVo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Market (领号/租号) APIs; the method name is the last path segment, the signed params go in "data". */
public interface MarketApi {

    @FormUrlEncoded
    @POST("market/createOrder")
    Observable<BaseResponseVo> createOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("market/getMarketGame")
    Observable<BaseResponseVo> getMarketGame(@Field("data") String data);

    @FormUrlEncoded
    @POST("market/getTradeMainGoodInfo")
    Observable<BaseResponseVo> getTradeMainGoodInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("market/findTradeGood")
    Observable<BaseResponseVo> findTradeGood(@Field("data") String data);

    @FormUrlEncoded
    @POST("market/getOrders")
    Observable<BaseResponseVo> getOrders(@Field("data") String data);

    @FormUrlEncoded
    @POST("market/getGameTypes")
    Observable<BaseResponseVo> getGameTypes(@Field("data") String data);

    @FormUrlEncoded
    @POST("market/getRentList")
    Observable<BaseResponseVo> getRentList(@Field("data") String data);
}
