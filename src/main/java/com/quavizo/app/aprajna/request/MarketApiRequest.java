/*
 * Builds parameter maps for market gallery and home-page endpoints and sends them through the
 * inherited client to ApiConfig.getApiUrl(). Each decoded BaseMessage is routed to a typed
 * callback. Every getX method names its endpoint with the "api" key, subscribes, and returns the
 * Disposable so the caller can stop delivery. A static handleX per endpoint calls onSuccess with
 * message.data when isSuccess() holds. Otherwise it calls onError with the server message, or a
 * fallback when that message is empty. The gallery methods call onStart first and send stream
 * errors to ErrorHandler, while the page methods send stream errors to the callback's onError.
 */
package com.quavizo.app.aprajna.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.aprajna.data.ServerPage;
import com.quavizo.app.aprajna.data.TransPage;
import com.quavizo.app.aprajna.data.VideoPage;
import com.quavizo.app.aprajna.data.wall.PicData;
import com.quavizo.app.aprajna.data.wall.WallMainPage;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.network.request.BaseMessage;
import com.quavizo.app.network.request.NewsRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import config.ApiConfig;
import errorhandling.ErrorHandler;
import io.reactivex.disposables.Disposable;

public class MarketApiRequest extends NewsRequest {

    /**
     * Callback for getPicList: onStart runs on the calling thread before the request is
     * subscribed. onSuccess or onError follows only if a message arrives; stream errors go to
     * ErrorHandler instead, so neither is called.
     */
    public interface PicListCallback {

        void onStart();

        void onSuccess(List<PicData> dataList);

        void onError(String msg);
    }


    /*图库首页*/
    public Disposable getWallMainPage(final WallMainPageCallback callback) {

        // LinkedHashMap keeps parameters in insertion order, unlike the TreeMap used by the page
        // methods, which sorts them by key.
        Map map = new LinkedHashMap();

        map.put("api", "marketv2_tuku_index");


        // Runs synchronously before the request is built, even if the request later fails.
        callback.onStart();
        // The anonymous TypeToken subclass captures BaseMessage<WallMainPage> at runtime so the
        // client can decode the generic payload.
        return client.request(new TypeToken<BaseMessage<WallMainPage>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handleWallMainPage(callback, m), ErrorHandler::handle);


    }

    private static void handleWallMainPage(WallMainPageCallback callback, BaseMessage<WallMainPage> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            // A null or empty server message is replaced with a fixed fallback, so onError always
            // receives non-empty text.
            if (TextUtils.isEmpty(message.message)) {
                message.message = "服务异常！";
            }
            callback.onError(message.message);
        }
    }

    public interface WallMainPageCallback {

        void onStart();

        void onSuccess(WallMainPage result);

        void onError(String msg);
    }


    /*图库列表*/

    public Disposable getPicList(int page, final PicListCallback callback) {

        Map map = new LinkedHashMap();

        map.put("api", "marketv2_tuku_list");

        // Both values are sent as strings, and the page size is fixed at 8 items whatever page is
        // requested.
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(8));


        callback.onStart();
        // Decodes the payload directly as a list of PicData rather than as a wrapper object.
        return client.request(new TypeToken<BaseMessage<List<PicData>>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handlePicList(callback, m), ErrorHandler::handle);


    }

    /**
     * message.data goes to onSuccess unchanged, even when it is null or an empty list.
     */
    private static void handlePicList(PicListCallback callback, BaseMessage<List<PicData>> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            if (TextUtils.isEmpty(message.message)) {
                message.message = "服务异常！";
            }
            callback.onError(message.message);
        }
    }


    /*首页-分组游戏*/
    public Disposable getGameGroup(final MainPageCallback callback) {

        // TreeMap orders keys alphabetically, so the map iterates as api then no_discount whatever
        // the insertion order.
        Map map = new TreeMap();
        map.put("api", "marketv2_game_group");
        // no_discount is left out when AppConfig.DISCOUNT_PARAM_OFF is set. Otherwise it is "1"
        // when AppConfig.NO_DISCOUNT is true and "2" when it is false. The same three-way choice
        // is repeated in every page method.
        if (!AppConfig.DISCOUNT_PARAM_OFF) {
            if (AppConfig.NO_DISCOUNT) {
                map.put("no_discount", "1");
            } else {
                map.put("no_discount", "2");
            }
        }

        // A network or parse error is reported to the callback's onError with the BAD_SERVER
        // message.
        return client.request(new TypeToken<BaseMessage<MainPage>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handleMainPage(callback, m),
                        e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));


    }

    /*首页-推荐页*/
    public Disposable getRecommendPage(final MainPageCallback callback) {

        // Same flags and error routing as getGameGroup; only the api name and the handler differ.
        Map map = new TreeMap();
        map.put("api", "marketv2_recommend_page");
        if (!AppConfig.DISCOUNT_PARAM_OFF) {
            if (AppConfig.NO_DISCOUNT) {
                map.put("no_discount", "1");
            } else {
                map.put("no_discount", "2");
            }
        }

        return client.request(new TypeToken<BaseMessage<MainPage>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handleRecommendPage(callback, m),
                        e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));


    }


    /*首页-推荐页*/
    public Disposable getRecommendPage2(final MainPageCallback callback) {

        // Differs from getRecommendPage only in the api name and in its handler, which behaves
        // identically.
        Map map = new TreeMap();
        map.put("api", "marketv2_recommend_page2");
        if (!AppConfig.DISCOUNT_PARAM_OFF) {
            if (AppConfig.NO_DISCOUNT) {
                map.put("no_discount", "1");
            } else {
                map.put("no_discount", "2");
            }
        }

        return client.request(new TypeToken<BaseMessage<MainPage>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handleRecommendPage2(callback, m),
                        e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));


    }


    /*首页-开服页*/
    public Disposable getServerPage(final ServerPageCallback callback) {

        // Decodes into ServerPage rather than MainPage and reports through its own callback type.
        Map map = new TreeMap();
        map.put("api", "marketv2_kaifu");
        if (!AppConfig.DISCOUNT_PARAM_OFF) {
            if (AppConfig.NO_DISCOUNT) {
                map.put("no_discount", "1");
            } else {
                map.put("no_discount", "2");
            }
        }

        return client.request(new TypeToken<BaseMessage<ServerPage>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handleServerPage(callback, m),
                        e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));


    }

    /*首页-交易页*/
    public Disposable getTradingPage(final TransPageCallback callback) {

        Map map = new TreeMap();
        map.put("api", "marketv2_trading_page");
        if (!AppConfig.DISCOUNT_PARAM_OFF) {
            if (AppConfig.NO_DISCOUNT) {
                map.put("no_discount", "1");
            } else {
                map.put("no_discount", "2");
            }
        }


        // Extra flags for hot and new entries, both always "1". In the TreeMap the keys sort as
        // api, hot, new, no_discount.
        map.put("hot", String.valueOf(1));
        map.put("new", String.valueOf(1));

        return client.request(new TypeToken<BaseMessage<TransPage>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handleTransPage(callback, m),
                        e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));


    }

    /*首页-视频页*/
    public Disposable getVideoPage(final VideoPageCallback callback) {

        // Decodes into VideoPage and follows the same no_discount rule.
        Map map = new TreeMap();
        map.put("api", "marketv2_shiping_page");
        if (!AppConfig.DISCOUNT_PARAM_OFF) {
            if (AppConfig.NO_DISCOUNT) {
                map.put("no_discount", "1");
            } else {
                map.put("no_discount", "2");
            }
        }

        return client.request(new TypeToken<BaseMessage<VideoPage>>() {
                }, ApiConfig.getApiUrl()
                , map)
                .subscribe(m -> handleVideoPage(callback, m),
                        e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));


    }


    /**
     * Shared by getGameGroup, getRecommendPage and getRecommendPage2, and, unlike the gallery
     * callbacks, it has no onStart hook.
     */
    public interface MainPageCallback {
        void onSuccess(MainPage result);

        void onError(String msg);
    }

    public interface ServerPageCallback {
        void onSuccess(ServerPage result);

        void onError(String msg);
    }

    public interface TransPageCallback {
        void onSuccess(TransPage result);

        void onError(String msg);
    }

    public interface VideoPageCallback {
        void onSuccess(VideoPage result);

        void onError(String msg);
    }


    /**
     * Throws only what the callback throws. RxJava's lambda subscriber turns such a throw into a
     * call to the error consumer, so an exception in onSuccess reaches onError with the BAD_SERVER
     * text.
     */
    private static void handleRecommendPage(MainPageCallback callback, BaseMessage<MainPage> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            if (TextUtils.isEmpty(message.message)) {
                // The fallback here is the BAD_SERVER message, the same text a stream error
                // produces, so the callback cannot tell the two apart.
                message.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(message.message);
        }

    }


    private static void handleRecommendPage2(MainPageCallback callback, BaseMessage<MainPage> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            if (TextUtils.isEmpty(message.message)) {
                message.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(message.message);
        }

    }


    private static void handleServerPage(ServerPageCallback callback, BaseMessage<ServerPage> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            if (TextUtils.isEmpty(message.message)) {
                message.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(message.message);
        }

    }

    private static void handleTransPage(TransPageCallback callback, BaseMessage<TransPage> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            if (TextUtils.isEmpty(message.message)) {
                message.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(message.message);
        }

    }


    private static void handleVideoPage(VideoPageCallback callback, BaseMessage<VideoPage> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            if (TextUtils.isEmpty(message.message)) {
                message.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(message.message);
        }

    }


    /**
     * Handler for getGameGroup, with the same logic as the other page handlers.
     */
    private static void handleMainPage(MainPageCallback callback, BaseMessage<MainPage> message) throws Exception {
        if (message.isSuccess()) {
            callback.onSuccess(message.data);
        } else {
            if (TextUtils.isEmpty(message.message)) {
                message.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(message.message);
        }

    }


}
