/*
 * Fans reporting events out to a fixed list of channels. The singleton builds the list once in its
 * constructor, and each dispatch method calls the matching ReportChannel callback on every channel
 * in list order. The report* methods are entry points that fill in the client string ("mobile" for
 * login and register, "app_" plus the package name for payments) before dispatching. All calls run
 * synchronously on the caller's thread.
 */
package com.quavizo.app.report;

import android.content.Context;

import i5.AppInfo;
import com.quavizo.app.core.BaseApplication;
import payment.PayResult;
import user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ReportManager {

    private static volatile ReportManager instance;

    private List<ReportChannel> channels;

    /**
     * The order of this list is the dispatch order. If one channel's callback throws, the
     * remaining channels are not called for that event, because no loop catches the exception.
     */
    private ReportManager() {
        channels = new ArrayList<>();
        channels.add(ReportChannelH.getInstance());
        channels.add(ReportChannelI.getInstance());
        channels.add(ReportChannelD.getInstance());
        channels.add(ReportChannelF.getInstance());
        channels.add(LogReportChannel.getInstance());
    }

    /**
     * Double-checked locking on the volatile instance builds the channel list only once, even when
     * several threads ask for it at the same time.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public void initChannels(Context context) {
        if (channels != null && !channels.isEmpty()) {
            for (ReportChannel channel : channels) {
                channel.init(context);
            }
        }
    }

    public void reportLogin(String accountID,String username, String tgid){
        dispatchLogin("mobile",accountID,username,tgid);
    }

    /**
     * Public so callers can supply a client other than "mobile"; reportLogin calls this with the
     * client fixed to "mobile".
     */
    public void dispatchLogin(String client,String accountID,String username, String tgid){
        if (channels != null && !channels.isEmpty()) {
            for (ReportChannel channel : channels) {
                channel.onLogin(client,accountID,username,tgid);
            }
        }
    }

    public void dispatchPaymentFinished(String client ,String pay_way,PayResult payResultVo,String userId,String appVersion){
        if (channels != null && !channels.isEmpty()) {
            for (ReportChannel channel : channels) {
                channel.onPaymentFinished(client ,pay_way,payResultVo,userId,appVersion);
            }
        }
    }

    public void reportPaymentFinished(String pay_way,PayResult payResultVo){
        String userid = String.valueOf(UserManager.getInstance().getUserId());
        String version = AppInfo.getVersionCode();
        // The client is "app_" plus the package name, for example "app_com.quavizo.app". The user id
        // and version are read at call time.
        dispatchPaymentFinished("app_"+ BaseApplication.getAppContext().getPackageName(),pay_way,payResultVo,userid,version);
    }

    public void reportRegisterEvent(String accountID,String username,String tgid){
        dispatchRegister("mobile",accountID,username,tgid);
    }

    public void dispatchRegister(String client ,String accountID , String username,String tgid){
        if (channels != null && !channels.isEmpty()) {
            for (ReportChannel channel : channels) {
                channel.onRegister(client,accountID,username,tgid);
            }
        }
    }

    /**
     * This only forwards the flag. ReportChannel's own setDebugMode does nothing, so the effect
     * depends on each channel overriding it.
     */
    public void setDebugModeAll(boolean isDebug) {
        if (channels != null && !channels.isEmpty()) {
            for (ReportChannel channel : channels) {
                channel.setDebugMode(isDebug);
            }
        }
    }

    public void dispatchAppStart(Context context) {
        if (channels != null && !channels.isEmpty()) {
            for (ReportChannel channel : channels) {
                channel.onAppStart(context);
            }
        }
    }
}
