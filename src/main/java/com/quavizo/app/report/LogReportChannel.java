/*
 * Debug-only report channel: each callback from ReportManager does work only when
 * DebugUtils.isDebug() is true, and then writes login, register and payment events to Logcat at
 * error level. ReportManager adds the lazily created singleton to its channel list.
 */
package com.quavizo.app.report;

import android.content.Context;
import android.util.Log;

import app.config2.DebugUtils;
import payment.PayResult;
import user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class LogReportChannel extends ReportChannel{
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LogReportChannel instance;
    private static final String TAG = "c";
    public static LogReportChannel getInstance() {
        if (instance == null) {
            synchronized (LogReportChannel.class) {
                if (instance == null) {
                    instance = new LogReportChannel();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        if(DebugUtils.isDebug()){
            // logEvent is inherited from ReportChannel, so init and onAppStart go through it
            // rather than calling Log directly.
            logEvent(TAG,"init");
        }
    }


    @Override
    protected String getChannelName() {
        return "HuiChuan";
    }

    @Override
    protected void onLogin(String client,String accountID, String username,String tgid) {
        if (DebugUtils.isDebug()) {
            Map<String, String> map = new HashMap<>();
            map.put("userid", accountID);
            map.put("username", username);

            Log.e(TAG, "login : client = "+client+",accountID = " + accountID + ",username = " + username+",tgid = " + tgid);
        }
    }

    @Override
    public void onPaymentFinished(String client ,String pay_way,PayResult payResultVo,String userid,String version) {
        if (DebugUtils.isDebug()) {
            Map<String, String> map = new HashMap<>();
            // The logged user id is read from UserManager at call time, not taken from the userid
            // parameter; with no user logged in it is null and appears as "null" in the log.
            String userId = UserManager.getInstance().isLogin() ? String.valueOf(UserManager.getInstance().getUserInfo().getUid()) : null;
            map.put("userid", userId);

            // A null PayResult skips the order fields but is still logged, showing as "null" in
            // the message.
            if(payResultVo!=null){
                map.put("orderid", payResultVo.getOrderId());
                map.put("amount", payResultVo.getAmount());
            }
            Log.e(TAG, "__finish_payment : client = "+client+",pay_way = " + pay_way+",payResultVo = " + payResultVo+",userid = "+userId);
        }
    }

    @Override
    public void onRegister(String client ,String accountID,String username,String tgid) {
        if (DebugUtils.isDebug()) {
            Map<String, String> map = new HashMap<>();
            map.put("userid", accountID);
            map.put("username", username);
            Log.e(TAG, "register : client = "+client+",accountID = " + accountID + ",username = " + username+",tgid = "+tgid);
        }
    }

    @Override
    public void onAppStart(Context context) {
        if (DebugUtils.isDebug()) {
            logEvent(TAG,"startApp");
        }
    }
}
