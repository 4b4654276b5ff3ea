/*
 * Adapts UI-facing calls to a GameRepository held by BaseViewModel. Each method passes its
 * arguments and DataCallback unchanged to one repository method, often under a different name. A
 * call is dropped without invoking the callback when mRepository is null. Maps and numbers are not
 * checked or copied here, so their meaning is set entirely by the repository method that receives
 * them.
 */
package com.quavizo.app.aprajna.view.main.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.aprajna.request.GameRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

/**
 * Method names here often differ from the repository methods they call, so check the body before
 * assuming what a call fetches or submits.
 */
public class AopMainGetAccountViewModel extends BaseViewModel<GameRepository> {

    public AopMainGetAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public void getGameHallList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getGameHallList(callback);
        }
    }

    /**
     * Passes the map to getTradeGoodInfoListJx.
     */
    public void submitAccountPage(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getTradeGoodInfoListJx(map, callback);
        }
    }

    public void marketGameTypeList(DataCallback callback) {
        if (mRepository != null) {
            mRepository.marketGameTypeList(callback);
        }
    }

    /**
     * Passes the id to getGameInfoCoupon.
     */
    public void queryAccountById(int accountId, DataCallback callback) {
        if (mRepository != null) {
            mRepository.getGameInfoCoupon(accountId, callback);
        }
    }

    /**
     * All three ints are passed to getRentList in the same order; no range check is done here.
     */
    public void queryAccountsByRange(int startIndex, int endIndex, int totalAccounts, DataCallback callback) {
        if (mRepository != null) {
            mRepository.getRentList(startIndex, endIndex, totalAccounts, callback);
        }
    }

    /**
     * Passes the name string to getAdSwiperList.
     */
    public void queryAccountByName(String accountName, DataCallback callback) {
        if (mRepository != null) {
            mRepository.getAdSwiperList(accountName, callback);
        }
    }

    /**
     * Passes the map to getMarketGameCard.
     */
    public void submitAccountQuery(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMarketGameCard(map, callback);
        }
    }

    /**
     * Passes the map to getGameListPage.
     */
    public void submitAccountCoupon(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getGameListPage(map, callback);
        }
    }

    /**
     * Passes type, index and count to getRankingGameList.
     */
    public void queryAccountCount(int type, int index, int count, DataCallback callback) {
        if (mRepository != null) {
            mRepository.getRankingGameList(type, index, count, callback);
        }
    }

    /**
     * Passes the map to getCouponGameList, and the next method passes it to getAopGameListByPage.
     */
    public void submitAccountFilter(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getCouponGameList(map, callback);
        }
    }

    public void submitAccountSort(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getAopGameListByPage(map, callback);
        }
    }

    /**
     * Passes the map to getMarketGameListPage.
     */
    public void submitAccountRecord(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMarketGameListPage(map, callback);
        }
    }

    /**
     * This goes to createOrder, with the string, user id, type and amount in that order.
     */
    public void queryAccountPrice(String s, int userId, int type, float amount, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.createOrder(s, userId, type, amount, callback);
        }
    }

    /**
     * Passes the map to getMarketCouponList.
     */
    public void submitAccountOrder(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMarketCouponList(map, callback);
        }
    }

    /**
     * Passes the map to getMarketGame, and the next method passes it to getTradeMainGoodInfo.
     */
    public void submitAccountBind(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMarketGame(map, callback);
        }
    }

    public void submitAccountUnbind(Map<String, String> map, final DataCallback callback) {
        if (mRepository != null) {
            mRepository.getTradeMainGoodInfo(map, callback);
        }
    }

    /**
     * The three ints go to getOYMianOrders in the order given.
     */
    public void queryAccountStatus(int orderId, int userId, int itemId, DataCallback callback) {
        if (mRepository != null) {
            mRepository.getOYMianOrders(orderId, userId, itemId, callback);
        }
    }

    /**
     * The goods id string goes to getTradeMainGoodFind.
     */
    public void queryAccountDetail(String  goodsId, DataCallback callback) {
        if (mRepository != null) {
            mRepository.getTradeMainGoodFind(goodsId,callback);
        }
    }

    /**
     * Unlike submitAccountPage, this calls getTradeGoodInfoList rather than the Jx variant.
     */
    public void submitAccountSearch(Map<String,String> map,DataCallback callback){
        if (mRepository != null) {
            mRepository.getTradeGoodInfoList(map,callback);
        }
    }

    public void getTradeSearchPage(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getTradeSearchPage(callback);
        }
    }

    /**
     * The four main-page methods are independent calls with no required order.
     */
    public void getMainPage1(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage1(callback);
        }
    }

    public void getMainPage2(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage2(callback);
        }
    }

    public void getMainPage3(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage3(callback);
        }
    }

    public void getMainPage4(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getMainPage4(callback);
        }
    }

    public void getJxHomePageData(DataCallback callback) {
        if (mRepository != null) {
            mRepository.getJxHomePageData(callback);
        }
    }
}
