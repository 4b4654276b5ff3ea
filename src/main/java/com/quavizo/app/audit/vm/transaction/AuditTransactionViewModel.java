/*
 * Wraps TransactionRepository for trade screens. Each public method hands its arguments and
 * DataCallback to exactly one repository method and returns at once; results arrive only through
 * the callback. Method names here and on the repository often differ, so read each body to see
 * which request it sends. No state is kept here. If the inherited repository is null, every method
 * does nothing and the callback is never called.
 */
package com.quavizo.app.audit.vm.transaction;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.transaction.TransactionRepository;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.util.Map;


public class AuditTransactionViewModel extends AbsViewModel<TransactionRepository> {


    public AuditTransactionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Always sends the fixed tag "trade" to checkRealName, so the caller cannot choose another.
     */
    public void auditRealNameCheck(final DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).checkRealName("trade", callback);
        }
    }

    /**
     * Forwards status and page to createTradeOrder; unlike loadTransactionOrders, no rows argument
     * is passed.
     */
    public void loadTransactionByStatus(String status, int page, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).createTradeOrder(status, page, callback);
        }
    }

    /**
     * The callback gets the server's answer to the cancel.
     */
    public void cancelTransaction(String game_no, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).cancelPay(game_no, callback);
        }
    }

    public void checkTransaction(DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).checkTransaction(callback);
        }
    }


    public void loadTransactionOrders(int page, int rows, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getGameIndex(page,rows,callback);
        }
    }

    public void loadTransactionDetail(String game_no, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getTradeCode(game_no,callback);
        }
    }

    /**
     * Both values are strings and reach getGoodsInfo in the order id, then status.
     */
    public void updateTransactionStatus(String id,String status, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getGoodsInfo(id,status,callback);
        }
    }

    /**
     * Passes the map as is to getGoodsList. submitTransactionForm sends the same kind of map to
     * getGoodsListSimple instead, so pick the one whose repository request you need.
     */
    public void submitTransaction(Map<String, String> map, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getGoodsList(map, callback);
        }
    }


    public void getMainData(DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getMainData(callback);
        }
    }


    public void getTransactionGame(DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getTransactionGame(callback);
        }
    }

    public void submitTransactionForm(Map<String, String> params,DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getGoodsListSimple(params,callback);
        }
    }

    public void loadTransactionRecord(String type, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getUserXhList(type, callback);
        }
    }

    public void loadTransactionDispute(String game_no, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).takeGoodsOff(game_no, callback);
        }
    }

    public void submitTransactionEvidence(Map<String, String> params,DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).getGameList(params,callback);
        }
    }

    /**
     * Plain fields and files travel as two separate maps in a single submitWithFiles call. The
     * caller chooses the keys in both maps.
     */
    public void uploadTransactionFiles(Map<String, String> params, Map<String, File> fileMap, DataCallback callback) {
        if (repository != null) {
            ((TransactionRepository) repository).submitWithFiles(params,fileMap,callback);
        }
    }


}
