package com.quavizo.app.report;

/** Ad/analytics channel "F" (its SDK is not in this build): see AdReportChannel. */
public class ReportChannelF extends AdReportChannel {
    /**
     * The single instance; nothing is reported until init is called on it.
     */
    private static final ReportChannelF INSTANCE = new ReportChannelF();

    public static ReportChannelF getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getChannelName() {
        return "F";
    }
}
