package com.quavizo.app.report;

/** Ad/analytics channel "D" (its SDK is not in this build): see AdReportChannel. */
public class ReportChannelD extends AdReportChannel {
    /**
     * The single instance; its events are sent only after init runs on it.
     */
    private static final ReportChannelD INSTANCE = new ReportChannelD();

    public static ReportChannelD getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getChannelName() {
        return "D";
    }
}
