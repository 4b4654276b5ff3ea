package com.quavizo.app.report;

/** Ad/analytics channel "H" (its SDK is not in this build): see AdReportChannel. */
public class ReportChannelH extends AdReportChannel {
    /**
     * The single instance; init on it enables register and payment reports.
     */
    private static final ReportChannelH INSTANCE = new ReportChannelH();

    public static ReportChannelH getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getChannelName() {
        return "H";
    }
}
