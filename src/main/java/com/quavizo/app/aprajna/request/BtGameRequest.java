/*
 * Each home-page request puts its api name into a params map, posts it signed through the
 * inherited helpers and hands the reply to the caller's DataCallback; most go through request(),
 * which re-reads the reply as the given type. The index uses HomeGameIndexCallback instead, and
 * navigation and search are passed on to getGameHallList and GameSearchRequest.
 */
package com.quavizo.app.aprajna.request;

import com.blankj.utilcode.util.FileIOUtils;
import com.quavizo.app.aprajna.data.AopCouponListVo;
import com.quavizo.app.aprajna.data.XyTabDataVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.util.Map;

import app.cache.CacheDirManager;

/**
 * Requests of the BT game home pages (index, the xy/tj/zk/flf home page tabs, navigation,
 * appointments, search words, rookie coupons). The 精选 page and the navigation reuse
 * GameRepository's requests.
 */
public class BtGameRequest extends GameRepository2 {

    /** Writes the raw JSON of a reply to the file named key in the JSON cache dir. */
    void saveJsonCache(String key, String json) {
        // key is used as the file name as it stands, and writeFileFromString overwrites, so a
        // second save under the same key replaces the earlier JSON.
        FileIOUtils.writeFileFromString(new File(CacheDirManager.getInstance().getJsonDir(), key), json);
    }

    /**
     * Passes straight through to postState, which stores the state under key + "_" + tag.
     */
    void reportLoadState(String key, String tag, String state) {
        postState(key, tag, state);
    }

    public void getIndexBTGameData(DataCallback callback) {
        Map<String, String> params = params("bt_game_index");
        // Asks for page 1 with the index_tutui flag set; the same params map and page number also
        // go to HomeGameIndexCallback.
        params.put("page", "1");
        params.put("index_tutui", "1");
        postSigned(params, new HomeGameIndexCallback(this, params, 1, callback).setCallback(callback));
    }

    public void getXyHomePageData(DataCallback callback) {
        request("xy_home_page", MainCommonDataVo.class, callback);
    }

    public void getXyTabHomePageData(DataCallback callback) {
        request("xy_tab_home_page", XyTabDataVo.class, callback);
    }

    public void getTjHomePageData(DataCallback callback) {
        request("tj_home_page", MainCommonDataVo.class, callback);
    }

    public void getZkHomePageData(DataCallback callback) {
        request("zk_home_page", MainCommonDataVo.class, callback);
    }

    public void getFlfHomePageData(DataCallback callback) {
        request("flf_home_page", MainCommonDataVo.class, callback);
    }

    public void getGameNavigationData(DataCallback callback) {
        getGameHallList(callback);
    }

    public void getAppointmentGameList(DataCallback callback) {
        request("new_game_appointment_list", GameListVo.class, callback);
    }

    public void getGameSearchData(DataCallback callback) {
        new GameSearchRequest().getGameSearchData(callback);
    }

    public void getRookieCoupons(DataCallback callback) {
        request("rookie_coupons", AopCouponListVo.class, callback);
    }
}
