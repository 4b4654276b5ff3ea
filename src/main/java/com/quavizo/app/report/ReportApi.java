/*
 * Wraps each register or payment JSON payload in a parameter map under "api" and "report", builds
 * the URL and body through ApiConfig, and posts it on the io scheduler. Both the response and any
 * error are discarded, so callers get no result and the call does not block them.
 */
package com.quavizo.app.report;

import com.quavizo.app.network.ApiClient;
import com.quavizo.app.network.ApiService;

import java.util.Map;
import java.util.TreeMap;

import config.ApiConfig;
import io.reactivex.schedulers.Schedulers;

/** Sends the channels' register and payment payloads (JSON) to the server; the answer is not read. */
class ReportApi {

    static void reportRegister(String json) {
        send("report_register", json);
    }

    static void reportPayment(String json) {
        send("report_payment", json);
    }

    private static void send(String api, String json) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", api);
        params.put("report", json);
        ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), ApiConfig.buildParams(params))
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, e -> { });
    }
}
