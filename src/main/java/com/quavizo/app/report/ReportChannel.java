/*
 * Base for report channels: subclasses receive app start, login, register and payment callbacks
 * and may call the shared helpers. Each helper fills a ReportAdData or ReportRegisterData,
 * serializes it with Gson and sends the JSON through ReportApi. Both helpers tag the payload with
 * getChannelName(), the device id and AppConfig.oaid.
 */
package com.quavizo.app.report;

import android.content.Context;

import i5.AppInfo;
import com.google.gson.Gson;
import com.quavizo.app.AppConfig;
import com.quavizo.app.core.BaseApplication;
import com.quavizo.app.core.data.model.ReportAdData;
import com.quavizo.app.core.data.model.ReportRegisterData;
import a4.DeviceInfoUtils;
import payment.PayResult;

public abstract class ReportChannel {

    protected boolean initialized = false;
    protected boolean debugMode = false;

    public abstract void init(Context context);

    protected abstract void onAppStart(Context context);

    protected abstract void onLogin(String client,String accountID, String username,String tgid);

    protected abstract void onPaymentFinished(String client ,String pay_way,PayResult payResultVo,String userid,String version);

    /**
     * The check is written as !(money >= 0), so NaN, which fails every comparison, is rejected
     * along with negatives, while zero passes.
     */
    protected void reportPayment(String client ,String out_trade_no,String payWay,float money,String userId,String gameId){
        // only non-negative amounts are reported
        if (!(money >= 0)){
            return;
        }
        try {
            ReportAdData adData = new ReportAdData();
            adData.gid = gameId;
            adData.money = String.valueOf(money);
            adData.payWay = payWay;
            // type is the fixed prefix, the channel name and a trailing dash, for example
            // "com.example.game-X-" for a channel named X; unlike reportRegister, no version is
            // appended.
            adData.type = "com.example.game-" +getChannelName() + "-";
            adData.uid = userId;
            adData.device_id = DeviceInfoUtils.getDeviceId(BaseApplication.getAppContext());
            adData.out_trade_no = out_trade_no;
            adData.client = client;

            adData.oaid = AppConfig.oaid;

            Gson gson = new Gson();
            ReportApi.reportPayment(gson.toJson(adData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onRegister(String client ,String accountID,String username,String tgid);

    protected void reportRegister(String client,String username,String tgid){
        try {
            ReportRegisterData adRegData = new ReportRegisterData();
            // deviceinfo gets the tgid after "-tgid-", and packageinfo adds the version name, for
            // example "com.example.game-X-V" for channel X and version V.
            adRegData.deviceinfo = ReportRegisterData.getDeviceInfo() + "-tgid-" + tgid;
            adRegData.packageinfo = "com.example.game-" +getChannelName() + "-" + AppInfo.getVersionName();
            adRegData.username = username;
            adRegData.user_tgid = tgid;
            adRegData.device_id = DeviceInfoUtils.getDeviceId(BaseApplication.getAppContext());
            adRegData.client = client;

            adRegData.oaid = AppConfig.oaid;

            Gson gson = new Gson();
            ReportApi.reportRegister(gson.toJson(adRegData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected abstract String getChannelName();

    protected void setDebugMode(boolean isDebug) {

    }

    protected void logEvent(String label, String message) {

    }
}
