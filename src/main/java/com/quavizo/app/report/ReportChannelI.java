package com.quavizo.app.report;

/** Ad/analytics channel "I" (its SDK is not in this build): see AdReportChannel. */
public class ReportChannelI extends AdReportChannel {
    /**
     * The single instance; its reports are dropped until init has been called.
     */
    private static final ReportChannelI INSTANCE = new ReportChannelI();

    public static ReportChannelI getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getChannelName() {
        return "I";
    }
}
