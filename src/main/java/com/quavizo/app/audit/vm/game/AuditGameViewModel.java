/*
 * Game screens reach GameRepository only through this view model: every public method checks the
 * inherited mRepository and forwards its arguments unchanged, in the same order, to one repository
 * call, with the DataCallback receiving the outcome. No state is kept here and no call order is
 * needed. Many methods forward to a repository method whose name differs from their own, so trace
 * the repository call rather than the view-model name when changing behaviour.
 */
package com.quavizo.app.audit.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.game.GameRepository;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;

/**
 * @Description: 游戏专用ViewModel
 */
public class AuditGameViewModel extends AbsViewModel<GameRepository> {

    public AuditGameViewModel(@NonNull Application application) {
        super(application);
    }

    public void getGameDetail(String key, DataCallback dataCallback) {
        // If mRepository is null nothing is sent and the callback never fires; every method in
        // this class behaves the same way.
        if (mRepository != null) {
            mRepository.getCardInfo(key, dataCallback);
        }
    }

    public void getGameList(int type, int page, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getHomeGameIndex(type, page, dataCallback);
        }
    }

    public void getGameRank(int type, int page, int limit, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getMoreGameIndex(type, page, limit, dataCallback);
        }
    }

    public void getGameTags(int type, int page, int limit, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getCommentList(type, page, limit, dataCallback);
        }
    }

    /**
     * Unlike the other paged methods, this one also passes the search key, last, to
     * getSortedCommentList.
     */
    public void searchGame(int type, int page, int limit, String key, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getSortedCommentList(type, page, limit, key, dataCallback);
        }
    }

    public void getGameInfo(int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getGameCollection(type, dataCallback);
        }
    }

    public void getGameComments(int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getCouponList(type, dataCallback);
        }
    }

    public void getGameGifts(int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getGameInfo(type, dataCallback);
        }
    }

    public void getGameCoupons(int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getMarketGameInfo(type, dataCallback);
        }
    }

    /**
     * The map is handed over as is; this class neither copies nor checks it, so its keys and
     * values are whatever the caller built.
     */
    public void queryGames(Map<String, String> params, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getGameItemList(params, dataCallback);
        }
    }

    /**
     * type, key and page go to getTradeGoodInfoList in that order; getGameActivity below sends the
     * same three values to getTradeGoodList.
     */
    public void getGameScreenshots(int type, int key, int page, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getTradeGoodInfoList(type, key, page, dataCallback);
        }
    }

    public void getGameActivity(int type, int key, int page, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getTradeGoodList(type, key, page, dataCallback);
        }
    }

    public void marketAccountList(DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.marketAccountList(dataCallback);
        }
    }

    public void getGameVideo(int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getMarketAccount(type, dataCallback);
        }
    }

    public void getGameBanners(int type, int page, int limit, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.getPayInfo(type, page, limit, dataCallback);
        }
    }

    /**
     * The single int argument goes straight to likeComment; nothing else is sent.
     */
    public void getGameRating(int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.likeComment(type, dataCallback);
        }
    }

    public void getGameFavorite(int type, int page, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.favoriteGame(type, page, dataCallback);
        }
    }

    /**
     * Forwards to cancelFavoriteGame, the counterpart of the favoriteGame call made by
     * getGameFavorite above.
     */
    public void getGameGroup(int type, DataCallback dataCallback) {
        if (mRepository != null) {
            mRepository.cancelFavoriteGame(type, dataCallback);
        }
    }
}
