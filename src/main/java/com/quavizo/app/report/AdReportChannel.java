package com.quavizo.app.report;

import android.content.Context;

import payment.PayResult;

/**
 * What the ad/analytics channels (ReportChannelH/I/D/F) share: their SDKs are not in this build,
 * so each sends its register and payment events to the server, tagged with its channel name, once
 * the app has initialised it at start.
 */
abstract class AdReportChannel extends ReportChannel {

    @Override
    public void init(Context context) {
        // Events that arrive before init are dropped, not queued.
        initialized = true;
    }

    @Override
    protected void onAppStart(Context context) {
    }

    /**
     * Login and app start send nothing for these channels.
     */
    @Override
    protected void onLogin(String client, String accountID, String username, String tgid) {
    }

    @Override
    protected void onRegister(String client, String accountID, String username, String tgid) {
        if (initialized) {
            reportRegister(client, username, tgid);
        }
    }

    @Override
    protected void onPaymentFinished(String client, String pay_way, PayResult payResultVo, String userid, String version) {
        if (initialized && payResultVo != null) {
            // A missing or unparsable amount is reported as -1 rather than dropping the payment
            // event.
            float money;
            try {
                money = Float.parseFloat(payResultVo.getAmount());
            } catch (Exception e) {
                money = -1;
            }
            reportPayment(client, payResultVo.getOrderId(), pay_way, money, userid, "");
        }
    }
}
