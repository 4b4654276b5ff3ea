/*
 * Drives the trading section: real-name check, order creation and cancellation, goods lists and
 * details, trade codes, user xh lists, goods removal, game lists, multipart submission and the
 * trading home page. Most methods put an api name and their arguments in a TreeMap and post it
 * through postParams or postParamsWithFiles from AuditApiRepository. In an AuditCallback they turn
 * the response string into a model with Gson before calling DataCallback.onData. getMainData
 * instead combines two trade_goods_list requests made through ApiService with Observable.zip and
 * merges them into one MainPageVo. getNormalGoodsUrl and getTrendsGoodsUrl only build the
 * parameter strings for that path.
 */
package com.quavizo.app.audit.data.repository.transaction;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.orhanobut.logger.Logger;
import com.quavizo.app.audit.data.model.AuditBaseVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameListVo;
import com.quavizo.app.audit.data.model.mainpage.AuditHomeGameIndexVo;
import com.quavizo.app.audit.data.model.transaction.AuditGameXhInfoVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodDetailInfoVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.RealNameCheckVo;
import com.quavizo.app.core.data.model.transaction.PayBeanVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import com.quavizo.app.network.ApiClient;
import config.ApiConfig;
import com.quavizo.app.audit.data.model.transaction.MainPageVo;

/**
 * @Description: 交易
 */
public class TransactionRepository extends AuditApiRepository {

    /**
     * 获取实名信息
     */
    public void checkRealName(String type, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "realname_check");
        params.put("type", type);
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                // RealNameCheckVo is parsed before the null check, so the reply is parsed even
                // when callback is null.
                RealNameCheckVo realNameCheckVo = new Gson().fromJson(s, new TypeToken<RealNameCheckVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(realNameCheckVo);
                }
            }
        });
    }

    /**
     * 创建交易订单
     */
    public void createTradeOrder(String gid, int payType, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_goods_order");
        params.put("gid", gid);
        // payType goes out as a decimal string, so 2 becomes "2"; gid is sent unchanged.
        params.put("pay_type", String.valueOf(payType));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                PayBeanVo payBeanVo = new Gson().fromJson(s, new TypeToken<PayBeanVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(payBeanVo);
                }
            }
        });
    }

    /**
     * 交易取消支付
     */
    public void cancelPay(String orderId, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_pay_cancel");
        params.put("orderid", orderId);
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    // Passing BaseVo.class directly gives the same result as the TypeToken form
                    // used elsewhere, because BaseVo is not generic.
                    callback.onData(new Gson().fromJson(s, BaseVo.class));
                }
            }
        });
    }

    /**
     * Builds the query for the "trends" goods list but does not send it. The result is whatever
     * buildParams makes of these four entries, and getMainData passes it to ApiService.request.
     */
    public String getTrendsGoodsUrl() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_goods_list");
        params.put("scene", "trends");
        params.put("page", "1");
        params.put("pagecount", "20");
        return buildParams(params);
    }

    /**
     * Same as getTrendsGoodsUrl but with scene "normal". page and pagecount are fixed, so the home
     * page always asks for page 1 with pagecount 20.
     */
    public String getNormalGoodsUrl() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_goods_list");
        params.put("scene", "normal");
        params.put("page", "1");
        params.put("pagecount", "20");
        return buildParams(params);
    }

    /**
     * Merges the normal and trends responses for getMainData. Each BaseResponseVo is written to
     * JSON and read back as AuditTradeGoodInfoListVo, which converts between the two types through
     * their matching JSON fields.
     */
    private MainPageVo mergeTradeGoodResponses(BaseResponseVo baseResponseVo, BaseResponseVo baseResponseVo2) throws Exception {
        Logger.d("baseResponseVo:" + baseResponseVo);
        Logger.d("baseResponseVo2:" + baseResponseVo2);
        MainPageVo mainPageVo = new MainPageVo();

        Gson gson = new Gson();
        AuditTradeGoodInfoListVo normal = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<AuditTradeGoodInfoListVo>() {
        }.getType());
        AuditTradeGoodInfoListVo newly = gson.fromJson(gson.toJson(baseResponseVo2), new TypeToken<AuditTradeGoodInfoListVo>() {
        }.getType());

        // If either conversion yields null, the returned MainPageVo has neither state nor data
        // set.
        if (normal != null && newly != null) {
            normal.setMsg(newly.getMsg());
            // Either list reporting isStateOK is enough. For example, if normal is OK and trends
            // is not, state is still "ok" and both data sets are attached, including whatever
            // trends data was parsed.
            if (normal.isStateOK() || newly.isStateOK()) {
                mainPageVo.setState("ok");
                MainPageVo.MainData2 mainData2 = new MainPageVo.MainData2();
                mainData2.setNormalGoods(normal.getData());
                mainData2.setTrendsGoods(newly.getData());
                mainPageVo.setData(mainData2);
            }
        }
        return mainPageVo;
    }

    /**
     * 游戏首页
     *
     * @param classify 游戏首页分类
     * @param page     页码
     */
    public void getGameIndex(int classify, int page, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));

        // classify values 1 to 4 select bt_game_index, cg_game_index, h5_game_index and
        // dj_game_index; page is put first, but iteration still lists api before page.
        switch (classify) {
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
            default:
                break;
        }

        // apiName is read once here so the callback can log which endpoint answered; it is final
        // so the anonymous class can capture it.
        final String apiName = params.get("api");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                Logger.d("api = " + apiName + "\n" + s);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditHomeGameIndexVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }
            }
        });
    }

    /**
     * 获取交易码
     */
    public void getTradeCode(String gameId, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        // gameId is a String here, so it is sent unchanged, unlike the int game ids that other
        // requests turn into decimal strings.
        params.put("api", "trade_get_code");
        params.put("gameid", gameId);
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                BaseVo baseVo = new Gson().fromJson(s, new TypeToken<BaseVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(baseVo);
                }
            }
        });
    }

    /**
     * 获取交易商品详细信息
     */
    public void getGoodsInfo(String gid, String type, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_goods_info");
        params.put("gid", gid);
        // TextUtils.isEmpty treats both null and "" as empty, so type is sent only when it has at
        // least one character.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                AuditTradeGoodDetailInfoVo vo = new Gson().fromJson(s, new TypeToken<AuditTradeGoodDetailInfoVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(vo);
                }
            }
        });
    }

    /**
     * 获取交易列表
     */
    public void getGoodsList(Map<String, String> map, DataCallback callback) {
        Map<String, String> params;
        // A null map gets a fresh TreeMap. A non-null map is used as is, so api is written into
        // the caller's own map, replacing any api it already held, and key order is whatever that
        // map provides.
        if (null == map) {
            params = new TreeMap<>();
        } else {
            params = map;
        }

        params.put("api", "trade_goods_list");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                Logger.d("trade_goods_list = " + s);
                AuditTradeGoodInfoListVo vo = new Gson().fromJson(s, new TypeToken<AuditTradeGoodInfoListVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(vo);
                }
            }
        });
    }

    /**
     * Sends the same request as getGoodsList but does not log the raw response.
     */
    public void getGoodsListSimple(Map<String, String> map, DataCallback callback) {
        Map<String, String> params;
        if (null == map) {
            params = new TreeMap<>();
        } else {
            params = map;
        }
        params.put("api", "trade_goods_list");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                AuditTradeGoodInfoListVo vo = new Gson().fromJson(s, new TypeToken<AuditTradeGoodInfoListVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(vo);
                }
            }
        });
    }

    /**
     * 用户小号信息
     */
    public void getUserXhList(String gameId, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_user_xhlist");
        params.put("gameid", gameId);
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                AuditGameXhInfoVo vo = new Gson().fromJson(s, new TypeToken<AuditGameXhInfoVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(vo);
                }
            }
        });
    }

    /**
     * 商品下架
     *
     * @param gid      商品ID
     */
    public void takeGoodsOff(String gid, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_goods_off");
        params.put("gid", gid);
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                BaseVo baseVo = new Gson().fromJson(s, new TypeToken<BaseVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(baseVo);
                }
            }
        });
    }

    /**
     * 获取游戏列表
     */
    public void getGameList(Map<String, String> map, DataCallback callback) {
        Map<String, String> params;
        // Same null handling as getGoodsList: a map passed in by the caller receives api
        // "gamelist" itself.
        if (null == map) {
            params = new TreeMap<>();
        } else {
            params = map;
        }
        params.put("api", "gamelist");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                AuditGameListVo vo = new Gson().fromJson(s, new TypeToken<AuditGameListVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(vo);
                }
            }
        });
    }

    /**
     * 带文件提交
     */
    public void submitWithFiles(Map<String, String> params, Map<String, File> fileMap, DataCallback callback) {
        // No api entry is added here, so any api the request needs must already be in the caller's
        // params.
        postParamsWithFiles(params, fileMap, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }
            }
        });
    }


    /**
     * 交易检查
     */
    public void checkTransaction(DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "trade_add_check");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                BaseVo vo = new Gson().fromJson(s, new TypeToken<BaseVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(vo);
                }
            }
        });
    }

    /**
     * 获取交易主页数据
     */
    public void getMainData(DataCallback callback) {
        // A fresh ApiService is obtained from ApiClient for ApiConfig.getBaseUrl() on each call.
        final ApiService service = ApiClient.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class);
        // zip waits for one result from each request and hands them over in source order. The
        // normal list must stay the first source and trends the second to match the argument order
        // of mergeTradeGoodResponses. An error from either source ends the zip without a merge.
        Observable.zip(
                service.request("trade_goods_list", getNormalGoodsUrl()),
                service.request("trade_goods_list", getTrendsGoodsUrl()),
                (baseResponseVo, baseResponseVo2) -> {
                    return mergeTradeGoodResponses(baseResponseVo, baseResponseVo2);
                }).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<MainPageVo>() {
                    @Override
                    public void onSuccess(MainPageVo mainPageVo) {
                        if (callback != null) {
                            callback.onData(mainPageVo);
                        }
                    }

                    // onFailure adds no handling of its own; onData is reached only through
                    // onSuccess.
                    @Override
                    public void onFailure(String msg) {
                    }
                }.bindCallback(callback));
    }

    /**
     * 获取市场推荐页数据
     */
    public void getMarketRecommendPageData(DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_recommend_page");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditBaseVo>() {
                    }.getType();
                    AuditBaseVo vo = gson.fromJson(s, type);
                    // setJsonResult attaches the raw reply to the parsed object so the caller also
                    // has the full JSON.
                    vo.setJsonResult(s);
                    callback.onData(vo);
                }
            }
        });
    }


    /**
     * 获取交易游戏列表
     */
    public void getTransactionGame(DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        // trade_user_game takes no arguments besides the api name, and its reply is read with the
        // same AuditGameListVo model as getGameList.
        params.put("api", "trade_user_game");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                AuditGameListVo vo = new Gson().fromJson(s, new TypeToken<AuditGameListVo>() {
                }.getType());
                if (callback != null) {
                    callback.onData(vo);
                }
            }
        });
    }
}
