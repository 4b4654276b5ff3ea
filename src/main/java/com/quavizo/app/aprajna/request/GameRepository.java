/*
 * Sends signed requests for game lists, trade goods, orders, coupons, sign-in tasks and ad
 * banners, and passes each decoded reply to a DataCallback. Every public method builds a String
 * map of request fields and turns it into a body with the inherited sign or signV2. It then gets a
 * service object from ApiClient: the shared ApiService at ApiConfig.getBaseUrl(), or MarketApi at
 * a literal host. The Rx chain goes through RxSchedulers.ioToMain() and is registered with
 * addSubscription. On success the generic BaseResponseVo is re-serialized with Gson and parsed
 * into the endpoint's own type before callback.onSuccess.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.AopCouponListVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.data.AopNewGameCouponItemVo;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoListVo1;
import com.quavizo.app.aprajna.data.AopTradeSearchPageInfoVo;
import com.quavizo.app.aprajna.data.MainGame;
import com.quavizo.app.aprajna.data.MainGameOrder;
import com.quavizo.app.aprajna.data.MainGameType;
import com.quavizo.app.aprajna.data.MainTradeDataVo1;
import com.quavizo.app.aprajna.data.MainTradeDataVo2;
import com.quavizo.app.aprajna.data.MainTradeDataVo4;
import com.quavizo.app.aprajna.data.OYMianOrderListVo;
import com.quavizo.app.aprajna.data.OYRentListVo;
import com.quavizo.app.aprajna.data.TradeMainGoodFindVo;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoListVo1;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.community.task.TaskItemVo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoV2Vo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoVo;
import com.quavizo.app.core.data.model.community.task.TaskSignResultVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.data.model.mainpage.navigation.NewGameNavigationListVo;
import com.quavizo.app.core.data.model.user.AdSwiperListVo;
import com.quavizo.app.core.data.repository.user.BaseUserRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.quavizo.app.network.ApiClient;
import config.ApiConfig;
import config.PageConfig;

/**
 * Holds no fields of its own, so each call starts from a fresh or caller-supplied map. All effects
 * that last across calls go through inherited members: sign, signV2, putValue and addSubscription.
 */
public class GameRepository extends BaseUserRepository {

    /**
     * Sets the api name from AppConfig.isMarket2024 and signs with the inherited sign. A null map
     * is replaced by a new TreeMap, but that replacement stays local, so the caller and its
     * ApiObserver still hold null. A non-null map is changed in place, so after the call the
     * caller's own map also carries the api key.
     */
    private String signGameListJx(Map<String, String> params) {
        if (params == null) {
            params = new TreeMap<>();
        }

        // The flag is read on every call, so a change to AppConfig.isMarket2024 at run time
        // affects each request built after it.
        if(AppConfig.isMarket2024){
            params.put("api", "market2024_gamelist_jx");
        }else{
            params.put("api", "gamelist_jx");
        }

        // The api key is put into the map before signing, so it is part of whatever sign derives
        // from the map.
        return sign(params);
    }

    /**
     * Returns at once; the reply reaches callback later. ApiConfig.getUrl runs on params before
     * signGameListJx adds the api key, so the URL is computed from the caller's fields without it,
     * while the signed body includes it.
     */
    public void getTradeGoodInfoListJx(final Map<String, String> params, final DataCallback callback) {
        String api = ApiConfig.getUrl(params);
        String content = signGameListJx(params);
        // getService binds ApiService to ApiConfig.getBaseUrl(); the path comes from api and the
        // signed content is the post body. subscribeWith returns the observer it was given, here
        // the value setCallback returned, and that is what addSubscription receives.
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    // Adds nothing beyond ApiObserver's own start handling.
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        // Gson round trip: baseResponse is written to JSON and read back as
                        // AopTradeGoodInfoListVo1. The typed object gets only the serialized
                        // fields whose names match its own; unmatched names are dropped and absent
                        // ones keep their default values.
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass captures the target type; for a
                        // non-generic class like this it is equivalent to passing the class
                        // literal.
                        AopTradeGoodInfoListVo1 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<AopTradeGoodInfoListVo1>() {
                                }.getType());
                        // A null callback is allowed; the decoded object is then discarded.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    // Left empty, so a failure makes no call from this method; any error delivery
                    // to callback depends on what setCallback sets up inside ApiObserver.
                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Same flow as getTradeGoodInfoListJx, but signs through signGameListPage and decodes into
     * GameListVo. getUrl again runs before the api key is added.
     */
    public void getGameListPage(final Map<String, String> params, final DataCallback callback) {
        String api = ApiConfig.getUrl(params);
        String content = signGameListPage(params);
        // The observer is given the same map object that was signed, so when params was non-null
        // it also sees the api key the signer put in.
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        GameListVo data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<GameListVo>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Shared by getGameListPage, getAopGameListByPage and getTradeGoodInfoList, which differ only
     * in the type they decode. The api name is market2024_gamelist_page when
     * AppConfig.isMarket2024 is true and gamelist_page otherwise. Null and in-place handling match
     * signGameListJx.
     */
    private String signGameListPage(Map<String, String> params) {
        if (params == null) {
            params = new TreeMap<>();
        }

        if(AppConfig.isMarket2024){
            params.put("api", "market2024_gamelist_page");
        }else{
            params.put("api", "gamelist_page");
        }

        return sign(params);
    }

    /**
     * Builds its own TreeMap instead of calling signGameListPage, so it repeats the same
     * flag-based api choice and then adds order=ranking with the paging fields. Every key is in
     * place before sign runs.
     */
    public void getRankingGameList(int type, int page, int pageCount, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        if(AppConfig.isMarket2024){
            params.put("api", "market2024_gamelist_page");
        }else{
            params.put("api", "gamelist_page");
        }
        params.put("order", "ranking");
        // The type argument is not sent. For example, (1, 2, 3) sends page=2 and pageCount=3.
        params.put("page", String.valueOf(page));
        params.put("pageCount", String.valueOf(pageCount));
        String content = sign(params);
        // The URL argument is evaluated after sign, so ApiConfig.getUrl sees the full map
        // including api, order, page and pageCount.
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        GameListVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<GameListVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Sends the same request as getGameListPage, with the same signer and api choice, but decodes
     * into AopGameListVo; the two differ only in the reply type produced.
     */
    public void getAopGameListByPage(final Map<String, String> params, final DataCallback callback) {
        String api = ApiConfig.getUrl(params);
        String content = signGameListPage(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopGameListVo data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<AopGameListVo>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Signs with signGameListPage rather than signGameListJx, yet decodes into
     * AopTradeGoodInfoListVo1 like getTradeGoodInfoListJx; apart from the api name chosen, the two
     * requests are built the same way.
     */
    public void getTradeGoodInfoList(final Map<String, String> params, final DataCallback callback) {
        String api = ApiConfig.getUrl(params);
        String content = signGameListPage(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopTradeGoodInfoListVo1 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<AopTradeGoodInfoListVo1>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Sends only the fixed api key trade_search_page and decodes AopTradeSearchPageInfoVo. Unlike
     * most methods here, it has no onStart override.
     */
    public void getTradeSearchPage(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_search_page");
        String content = sign(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopTradeSearchPageInfoVo data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<AopTradeSearchPageInfoVo>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Uses the same flag switch as signGameListJx, but for the home page api name; the reply is
     * decoded as MainCommonDataVo.
     */
    public void getJxHomePageData(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        if(AppConfig.isMarket2024){
            params.put("api", "market2024_jx_home_page");
        }else{
            params.put("api", "jx_home_page");
        }

        String content = sign(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainCommonDataVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<MainCommonDataVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * First of four section requests that sign with signV2 and use a fixed market2024_trade_home
     * api name regardless of AppConfig.isMarket2024. The local api holds the base URL here, not an
     * api name as in the list methods.
     */
    public void getMainPage1(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market2024_trade_home1");

        String content = signV2(params);
        String api = ApiConfig.getBaseUrl();
        addSubscription(ApiClient.getInstance().getService(api, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainTradeDataVo1 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<MainTradeDataVo1>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Second section; the reply is decoded into MainTradeDataVo2.
     */
    public void getMainPage2(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market2024_trade_home2");

        String content = signV2(params);
        String api = ApiConfig.getBaseUrl();
        addSubscription(ApiClient.getInstance().getService(api, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainTradeDataVo2 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<MainTradeDataVo2>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Sends market2024_trade_home3 but decodes into MainTradeDataVo2, the same type as
     * getMainPage2, so both sections share one reply shape.
     */
    public void getMainPage3(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market2024_trade_home3");

        String content = signV2(params);
        String api = ApiConfig.getBaseUrl();
        addSubscription(ApiClient.getInstance().getService(api, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainTradeDataVo2 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<MainTradeDataVo2>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Module section; decodes into MainTradeDataVo4. The four getMainPage calls are separate
     * subscriptions, so their replies can arrive in any order.
     */
    public void getMainPage4(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market2024_trade_home_module");

        String content = signV2(params);
        String api = ApiConfig.getBaseUrl();
        addSubscription(ApiClient.getInstance().getService(api, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainTradeDataVo4 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<MainTradeDataVo4>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Records progress of the navigation load under PageConfig.NAVIGATION_KEY: 1 when the request
     * starts, 4 after a successful decode, and 2 on error.
     */
    public void getGameHallList(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "game_hall_config");

        String content = sign(params);

        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Written after super.onStart(), so the stored status is 1 from
                        // subscription until a reply or error arrives.
                        GameRepository.this.putValue(PageConfig.NAVIGATION_KEY, "1");
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        NewGameNavigationListVo data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<NewGameNavigationListVo>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                        // Set only after callback.onSuccess returns, so code running inside the
                        // callback still reads 1. If decoding or the callback throws, this write
                        // does not happen.
                        GameRepository.this.putValue(PageConfig.NAVIGATION_KEY, "4");
                    }

                    @Override
                    public void onError(String msg) {
                        // The one onError in this class that does anything: it stores 2, but it
                        // still makes no call to callback.
                        GameRepository.this.putValue(PageConfig.NAVIGATION_KEY, "2");
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Posts a new order for trade_id through MarketApi.createOrder, signed with signV2, and puts
     * no api key in the map. The lease fields depend on the global AppConfig.tradeMode, not on any
     * argument. The tradeMode argument is sent as hire_hour: tradeMode 3 with pricePerHour 12.5
     * gives hire_hour=3, lease_price=12.50 and good_type=4.
     */
    public void createOrder(String trade_id, int pay_type, int tradeMode, float pricePerHour, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("trade_id", trade_id);
        params.put("pay_type", String.valueOf(pay_type));
        if (AppConfig.tradeMode == 2) {//租赁模式
            params.put("good_type", "4");
            params.put("hire_hour", String.valueOf(tradeMode));
            // %.2f rounds half up on the float's exact value: 7.125f becomes 7.13 and 12.5f
            // becomes 12.50.
            params.put("lease_price", String.format("%.2f", pricePerHour));
        }

        String content = signV2(params);

        // buildService gets a literal base and MarketApi, so this request ignores
        // ApiConfig.getBaseUrl(). The same literal is repeated in every buildService call in this
        // class.
        addSubscription(ApiClient.getInstance().buildService("http://dev-market-api.example", MarketApi.class)
                .createOrder(content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainGameOrder data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<MainGameOrder>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Passes params to signV2 as given, with no null check and no api key added, so the caller's
     * map is the entire request input.
     */
    public void getMarketGame(Map<String, String> params, final DataCallback callback) {
        String content = signV2(params);

        addSubscription(ApiClient.getInstance().buildService("http://dev-market-api.example", MarketApi.class)
                .getMarketGame(content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainGame data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<MainGame>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Here the null check and the api key both come before ApiConfig.getUrl. The URL is therefore
     * computed from a map that already holds market_coupon_list, and the replacement map, not
     * null, is what the observer receives.
     */
    public void getMarketCouponList(Map<String, String> params, final DataCallback callback) {
        if (params == null) {
            params = new TreeMap<>();
        }
        params.put("api", "market_coupon_list");

        String api = ApiConfig.getUrl(params);
        String content = sign(params);

        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopCouponListVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<AopCouponListVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Same pattern as getMarketCouponList, with market_game_card. It decodes into AopGameListVo,
     * the type also produced by getAopGameListByPage and getCouponGameList.
     */
    public void getMarketGameCard(Map<String, String> params, final DataCallback callback) {
        if (params == null) {
            params = new TreeMap<>();
        }
        params.put("api", "market_game_card");

        String api = ApiConfig.getUrl(params);
        String content = sign(params);

        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopGameListVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<AopGameListVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Only replaces a null map; all other fields come from the caller and go through signV2 to
     * MarketApi.getTradeMainGoodInfo.
     */
    public void getTradeMainGoodInfo(Map<String, String> params, final DataCallback callback) {
        if (params == null) {
            params = new TreeMap<>();
        }
        String content = signV2(params);

        addSubscription(ApiClient.getInstance().buildService("http://dev-market-api.example", MarketApi.class)
                .getTradeMainGoodInfo(content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        TradeMainGoodInfoListVo1 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<TradeMainGoodInfoListVo1>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }


    /**
     * Always uses market2024_gamelist_page whatever AppConfig.isMarket2024 says, and overwrites
     * any api value the caller put. It decodes into AopTradeGoodInfoListVo1 rather than
     * GameListVo.
     */
    public void getMarketGameListPage(Map<String, String> params, final DataCallback callback) {
        if (params == null) {
            params = new TreeMap<>();
        }
        params.put("api", "market2024_gamelist_page");

        String content = sign(params);

        // getUrl is evaluated inside the chain after sign, so it sees the api key.
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopTradeGoodInfoListVo1 data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<AopTradeGoodInfoListVo1>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }


    /**
     * Looks up one trade good through MarketApi.findTradeGood. TreeMap accepts null values, so a
     * null trade_id is stored as a null entry rather than rejected here.
     */
    public void getTradeMainGoodFind(String trade_id, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("trade_id", trade_id);
        String content = signV2(params);

        addSubscription(ApiClient.getInstance().buildService("http://dev-market-api.example", MarketApi.class)
                .findTradeGood(content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        TradeMainGoodFindVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<TradeMainGoodFindVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * status is sent under the key history, and good_type is fixed to 4, the value createOrder
     * uses in lease mode. For page 1, pageCount 20 and status 0, the TreeMap holds good_type=4,
     * history=0, page=1 and pageCount=20 in that key order.
     */
    public void getOYMianOrders(int page, int pageCount, int status, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageCount", String.valueOf(pageCount));
        params.put("history", String.valueOf(status));
        params.put("good_type", "4");
        String content = signV2(params);

        addSubscription(ApiClient.getInstance().buildService("http://dev-market-api.example", MarketApi.class)
                .getOrders(content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        OYMianOrderListVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<OYMianOrderListVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Sends an empty map. The HashMap here, unlike the TreeMaps elsewhere, differs only in
     * iteration order, which does not matter with no entries.
     */
    public void marketGameTypeList(final DataCallback callback) {
        Map<String, String> params = new HashMap<>();
        String content = signV2(params);

        addSubscription(ApiClient.getInstance().buildService("http://dev-market-api.example", MarketApi.class)
                .getGameTypes(content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        MainGameType data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<MainGameType>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * gameId goes out as a decimal string under gameid; for example, 1024 becomes "1024". The
     * reply is decoded as AopNewGameCouponItemVo.
     */
    public void getGameInfoCoupon(int gameId, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo_part_coupon");
        params.put("gameid", String.valueOf(gameId));
        String content = sign(params);

        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopNewGameCouponItemVo data = gson.fromJson(gson.toJson(baseResponse),
                                new TypeToken<AopNewGameCouponItemVo>() {
                                }.getType());

                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }.setCallback(callback))
        );
    }


    /**
     * Posts community_sign with sign. userSignV2 does the same with community_sign_v2 and signV2;
     * both decode TaskSignResultVo.
     */
    public void userSign(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "community_sign");
        String content = sign(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        TaskSignResultVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<TaskSignResultVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }


    /**
     * 获取社区任务数据
     */
    public void getSignData(final DataCallback callback) {
        // Uses sign with community_sign_page and decodes TaskSignInfoVo. getSignDataV2 differs in
        // using signV2, the _v2 api name and TaskSignInfoV2Vo.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "community_sign_page");
        String content = sign(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        TaskSignInfoVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<TaskSignInfoVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * 获取社区任务数据 新接口
     */
    public void getSignDataV2(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "community_sign_page_v2");
        // signV2 is paired with the _v2 api name here, the same pairing userSignV2 uses.
        String content = signV2(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        TaskSignInfoV2Vo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<TaskSignInfoV2Vo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * 获取社区任务新人任务数据
     */
    public void getTaskNewData(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        // Signed with sign; the reply is decoded as TaskItemVo.
        params.put("api", "community_newbie_tasklist");
        String content = sign(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        TaskItemVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<TaskItemVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Like signGameListJx but with the fixed api coupon_648 and no flag check. It changes a
     * non-null map in place and keeps a null replacement local.
     */
    private String signCouponApi(Map<String, String> params) {
        if (params == null) {
            params = new TreeMap<>();
        }
        params.put("api", "coupon_648");
        return sign(params);
    }

    /**
     * getUrl runs before signCouponApi, so the URL is computed without api while the body has it.
     * A null params reaches both getUrl and ApiObserver as null.
     */
    public void getCouponGameList(Map<String, String> params, final DataCallback callback) {
        String api = ApiConfig.getUrl(params);
        String content = signCouponApi(params);

        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AopGameListVo data = gson.fromJson(gson.toJson(baseResponse),
                                new TypeToken<AopGameListVo>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * Same request shape as userSign, but with the _v2 api name and signV2; the reply type is the
     * same TaskSignResultVo.
     */
    public void userSignV2(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "community_sign_v2");
        String content = signV2(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        TaskSignResultVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<TaskSignResultVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

    /**
     * 获取广告（轮播图）
     */
    public void getAdSwiperList(String id, final DataCallback callback) {
        // id is sent as given. sign runs before getUrl here, but nothing is added in between, so
        // both see the same two keys.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "ad_swiper_list");
        params.put("id", id);
        String content = sign(params);
        String api = ApiConfig.getUrl(params);

        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(api, content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        Gson gson = new Gson();
                        AdSwiperListVo data = gson.fromJson(
                                gson.toJson(baseResponse), new TypeToken<AdSwiperListVo>() {
                                }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }


    /**
     * Uses createService rather than getService or buildService, with its own literal base, so
     * this host does not follow ApiConfig.getBaseUrl() or the other MarketApi calls. type is sent
     * as log_type; for example, (2, 10, 1) sends page=2, pageCount=10 and log_type=1.
     */
    public void getRentList(int page, int pageCount, int type, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageCount", String.valueOf(pageCount));
        params.put("log_type", String.valueOf(type));
        String content = signV2(params);

        addSubscription(ApiClient.getInstance().createService("http://api.example/", MarketApi.class)
                .getRentList(content)
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponse) {
                        // Same Gson round trip as the other methods, here into OYRentListVo;
                        // fields with no matching name in the serialized reply keep their default
                        // values.
                        Gson gson = new Gson();
                        OYRentListVo data = gson.fromJson(gson.toJson(baseResponse), new TypeToken<OYRentListVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }.setCallback(callback))
        );
    }

}
