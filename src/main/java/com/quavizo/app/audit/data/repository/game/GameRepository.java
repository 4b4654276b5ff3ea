/*
 * Builds request parameter maps for game-related server calls and turns each JSON reply into a
 * typed value object for a DataCallback. The calls cover game lists, comments, collections,
 * coupons, game details, trade listings, market accounts, payment info, likes, favorites and
 * cards. Eleven methods hand the map to the inherited postParams with an AuditCallback whose
 * onResponse parses the raw string with Gson. The other seven build the body themselves, call
 * ApiService and register the subscription with addDisposable, then convert the BaseResponseVo by
 * a Gson round trip. Results reach the caller only through the callback, and a null callback means
 * the parsed result is discarded.
 */
package com.quavizo.app.audit.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.orhanobut.logger.Logger;
import com.quavizo.app.aprajna.data.AopGetAccountListVo;
import com.quavizo.app.aprajna.data.AopGetAccountVo;
import com.quavizo.app.aprajna.data.NewTradeGoodInfoListVo1;
import com.quavizo.app.audit.data.model.comment.AuditCommentListVo;
import com.quavizo.app.audit.data.model.game.AuditGameCollectionVo;
import com.quavizo.app.audit.data.model.game.AuditGameDataVo;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.data.model.mainpage.AuditHomeGameIndexVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameCouponListVo;
import com.quavizo.app.core.data.model.game.GetCardInfoVo;
import com.quavizo.app.core.data.model.user.PayInfoVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;
import com.quavizo.app.AppConfig;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import com.quavizo.app.network.ApiClient;
import config.ApiConfig;

/**
 * Declares no fields of its own; each call builds a fresh TreeMap and a fresh Gson, so calls share
 * no request data here.
 */
public class GameRepository extends AuditApiRepository{

    public void getHomeGameIndex(int type, int page, final DataCallback callback) {
        // TreeMap keeps keys in ascending order, so anything that walks the map sees api before
        // page no matter the order of the put calls.
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        // Type picks the endpoint: 1 bt_game_index, 2 cg_game_index, 3 h5_game_index, 4
        // dj_game_index. Any other value adds no api entry, so the map holds only page and api
        // below is null.
        switch (type) {
            case 1:
                params.put("api", "bt_game_index");
                break;
            case 2:
                params.put("api", "cg_game_index");
                break;
            case 3:
                params.put("api", "h5_game_index");
                break;
            case 4:
                params.put("api", "dj_game_index");
                break;
        }
        // Copied into a final local so the anonymous callback can use it in its log line.
        final String api = params.get("api");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                // Logs the endpoint name with the raw reply before parsing, so an unmatched type
                // shows as "api = null".
                Logger.d("api = " + api + "\n" + data);
                if (callback != null) {
                    Gson gson = new Gson();
                    // This local Type shadows the int parameter type inside onResponse, so type
                    // here means the Gson type token, not the game category.
                    Type type = new TypeToken<AuditHomeGameIndexVo>() {
                    }.getType();
                    // Gson returns null for a null or empty reply string, so the callback can
                    // receive null.
                    AuditHomeGameIndexVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Uses the same endpoint choice as getHomeGameIndex and adds page size, a game_type filter and
     * hot ordering. For example, type 3, page 2, pageCount 20 gives api h5_game_index, page 2,
     * pagecount 20, game_type 3, order hot.
     */
    public void getMoreGameIndex(int type, int page, int pageCount, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        switch (type) {
            case 1:
                params.put("api", "bt_game_index");
                break;
            case 2:
                params.put("api", "cg_game_index");
                break;
            case 3:
                params.put("api", "h5_game_index");
                break;
            case 4:
                params.put("api", "dj_game_index");
                break;
        }
        params.put("page", String.valueOf(page));

        params.put("pagecount", String.valueOf(pageCount));
        // game_type repeats the raw type number, so it is set even when the switch matched no
        // case.
        params.put("game_type", String.valueOf(type));
        params.put("order", "hot");
        // index_tutui is sent only for type 1.
        if (type == 1) {
            params.put("index_tutui", "1");
        }
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                Logger.d("getAuditIndexMoreGameData:" + data);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditHomeGameIndexVo>() {
                    }.getType();

                    AuditHomeGameIndexVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Sends reply_list fixed to 1 and parses the page of comments as AuditCommentListVo, the same
     * as getSortedCommentList.
     */
    public void getCommentList(int gameId, int page, int pageCount, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_game_list");
        params.put("gameid", String.valueOf(gameId));
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        params.put("reply_list", "1");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditCommentListVo>() {
                    }.getType();
                    AuditCommentListVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    public void getSortedCommentList(int gameId, int page, int pageCount, String sort, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_game_list");
        params.put("gameid", String.valueOf(gameId));
        params.put("page", String.valueOf(page));
        // sort must not be null, because isEmpty is called on it. An empty string leaves the key
        // out, so the request then matches getCommentList.
        if (!sort.isEmpty()){
            params.put("sort", sort);
        }
        params.put("pagecount", String.valueOf(pageCount));
        params.put("reply_list", "1");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditCommentListVo>() {
                    }.getType();
                    AuditCommentListVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Fetches one game container by id and parses it as AuditGameCollectionVo.
     */
    public void getGameCollection(int id, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "game_container");
        params.put("id", String.valueOf(id));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditGameCollectionVo>() {
                    }.getType();

                    AuditGameCollectionVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Skips postParams. The body comes from buildSignedParams and the path from
     * ApiConfig.getUrl(params), and the observer's setCallback receives the callback.
     */
    public void getCouponList(int gameId, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "coupon_list");
        params.put("gameid", String.valueOf(gameId));
        String url = ApiConfig.getBaseUrl();

        String content = buildSignedParams(params);

        // The observer gets params in its constructor, and the resulting subscription is passed to
        // addDisposable from AuditApiRepository.
        addDisposable(ApiClient.getInstance().create(url, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        // The Gson round trip re-serializes the already parsed BaseResponseVo and
                        // reads it back as GameCouponListVo. JSON fields the target lacks are
                        // dropped, and target fields absent from the JSON keep their defaults.
                        Gson gson = new Gson();
                        GameCouponListVo vo = gson.fromJson(gson.toJson(data), new TypeToken<GameCouponListVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.setCallback(callback)));

    }

    /**
     * Requests game detail with a fixed api_version string and parses the reply as
     * AuditGameDataVo.
     */
    public void getGameInfo(int gameId, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo");
        params.put("api_version", "20241105");
        params.put("gameid", String.valueOf(gameId));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                // Logs under the tag gameinfo; getMarketGameInfo uses the same tag, so the log
                // alone does not tell the two requests apart.
                Logger.d("gameinfo:" + data);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditGameDataVo>() {
                    }.getType();

                    AuditGameDataVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Sends the same gameid and api_version as getGameInfo and parses into the same
     * AuditGameDataVo; only the api name differs.
     */
    public void getMarketGameInfo(int gameId, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market2024_gameinfo");
        params.put("api_version", "20241105");
        params.put("gameid", String.valueOf(gameId));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                Logger.d("gameinfo:" + data);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditGameDataVo>() {
                    }.getType();

                    AuditGameDataVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Nothing is added to the map here, so its api and paging entries come entirely from the
     * caller.
     */
    public void getGameItemList(Map<String, String> params, final DataCallback callback) {
        // A null map skips the request and reports a BaseVo("ok", "ok") at once. Callers expecting
        // AuditGameItemListVo must check the result type.
        if (params == null) {
            if (callback != null) {
                callback.onSuccess(new BaseVo("ok", "ok"));
            }
            return;
        }
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                Logger.d("getGameItemList:" + data);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditGameItemListVo>() {
                    }.getType();

                    AuditGameItemListVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Sends a GET whose argument is the signed parameter string, rather than a POST, using a
     * client from createForExternalUrl instead of create. This map carries no api entry.
     */
    public void getTradeGoodInfoList(int gameId, int page, int pageCount, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("scene", "normal");
        params.put("gameid", String.valueOf(gameId));
        params.put("pic", "multiple");
        params.put("goods_type","0");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        // The host is fixed here rather than taken from ApiConfig.getBaseUrl like the other direct
        // calls.
        String url = "https://tradeapi.example/";

        String content = buildSignedParams(params);

        addDisposable(ApiClient.getInstance().createForExternalUrl(url, ApiService.class)
                .get(content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        // Parses into NewTradeGoodInfoListVo1, whereas getTradeGoodList, which
                        // goes through postParams, parses into AuditTradeGoodInfoListVo.
                        NewTradeGoodInfoListVo1 vo = gson.fromJson(gson.toJson(data), new TypeToken<NewTradeGoodInfoListVo1>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.setCallback(callback)));

    }

    /**
     * Lists trade goods through the regular API with scene normal; unlike getTradeGoodInfoList it
     * sends no pic or goods_type entries.
     */
    public void getTradeGoodList(int gameId, int page, int pageCount, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_goods_list");
        params.put("scene", "normal");
        params.put("gameid", String.valueOf(gameId));
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditTradeGoodInfoListVo>() {
                    }.getType();

                    AuditTradeGoodInfoListVo vo = gson.fromJson(data, type);
                    callback.onSuccess(vo);
                }
            }
        });
    }

    /**
     * Builds the body with buildParams, not buildSignedParams as getCouponList does, and converts
     * the reply to AopGetAccountVo.
     */
    public void getMarketAccount(int gameId, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_get_account");
        params.put("gameid", String.valueOf(gameId));
        String url = ApiConfig.getBaseUrl();

        String content = buildParams(params);

        addDisposable(ApiClient.getInstance().create(url, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        AopGetAccountVo vo = gson.fromJson(gson.toJson(data), new TypeToken<AopGetAccountVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.setCallback(callback)));

    }

    /**
     * Sends the same api name and gameid as getMarketAccount, plus hire_hour and pay_type, and
     * parses the reply as PayInfoVo instead.
     */
    public void getPayInfo(int gameId, int hire_hour, int pay_type, final DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_get_account");
        params.put("gameid", String.valueOf(gameId));
        params.put("hire_hour", String.valueOf(hire_hour));
        params.put("pay_type", String.valueOf(pay_type));
        // rate is included only while AppConfig.rateEnabled is set. It is formatted with
        // String.valueOf, so the request carries whatever AppConfig.rate holds at call time.
        if(AppConfig.rateEnabled) params.put("rate", String.valueOf(AppConfig.rate));
        String url = ApiConfig.getBaseUrl();

        String content = buildParams(params);

        addDisposable(ApiClient.getInstance().create(url, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        PayInfoVo vo = gson.fromJson(gson.toJson(data), new TypeToken<PayInfoVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.setCallback(callback)));
    }

    /**
     * Likes the comment with id cid; the reply is read back only as BaseVo, so just the base
     * fields reach the caller.
     */
    public void likeComment(int cid, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_like");
        params.put("cid", String.valueOf(cid));
        String url = ApiConfig.getBaseUrl();

        String content = buildParams(params);

        addDisposable(ApiClient.getInstance().create(url, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        BaseVo vo = gson.fromJson(gson.toJson(data), new TypeToken<BaseVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.setCallback(callback)));
    }

    /**
     * type is sent unchanged as a string; inside onResponse the local Gson Type named type shadows
     * it.
     */
    public void favoriteGame(int gameId, int type, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "game_favorite");
        params.put("gameid", String.valueOf(gameId));
        params.put("type",String.valueOf(type));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                if(callback != null){
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseVo>(){}.getType();
                    BaseVo vo = gson.fromJson(data,type);
                    callback.onSuccess(vo);
                }
            }
        });
    }


    /**
     * Removes a favorite through its own api name and sends only gameid, with no type.
     */
    public void cancelFavoriteGame(int gameId, final DataCallback callback){
        Map<String, String> params = new TreeMap<>();
        params.put("api", "game_favorite_cancel");
        params.put("gameid", String.valueOf(gameId));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String data) {
                if(callback != null){
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseVo>(){}.getType();
                    BaseVo vo = gson.fromJson(data,type);
                    callback.onSuccess(vo);
                }
            }
        });
    }


    /**
     * cardId is put in unconverted; TreeMap accepts a null value, so a null id reaches buildParams
     * as null.
     */
    public void getCardInfo(String cardId, final DataCallback callback){
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getcard");
        params.put("cardid",cardId);
        String url = ApiConfig.getBaseUrl();

        String content = buildParams(params);

        addDisposable(ApiClient.getInstance().create(url, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params){
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        GetCardInfoVo vo = gson.fromJson(gson.toJson(data), new TypeToken<GetCardInfoVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.setCallback(callback)));
    }
    /**
     * The map carries only the api name, since the request takes no arguments beyond the callback,
     * and the reply becomes AopGetAccountListVo.
     */
    public void marketAccountList(final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_get_account_log");
        String url = ApiConfig.getBaseUrl();

        String content = buildParams(params);

        addDisposable(ApiClient.getInstance().create(url, ApiService.class)
                .post(ApiConfig.getUrl(params), content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponseVo>(params){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        AopGetAccountListVo vo = gson.fromJson(gson.toJson(data), new TypeToken<AopGetAccountListVo>() {
                        }.getType());
                        if (callback != null) {
                            callback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.setCallback(callback)));
    }
}
