/*
 * Fluent builder that fills a single LogRecord; each setter writes straight to the record and
 * returns the builder for chaining.
 */
package com.bytedance.applog.log;

import java.util.List;

public class LogBuilder {

    private final LogRecord record;

    public LogBuilder() {
        record = new LogRecord();
        // The time is taken when the builder is created, not when build is called, unless
        // setTimestamp overrides it.
        setTimestamp(System.currentTimeMillis());
    }

    public LogBuilder setAppId(String appId) {
        record.setAppId(appId);
        return this;
    }

    public LogRecord build() {
        // Returns the same record on every call, so setters called after build still change it.
        return record;
    }

    public LogBuilder setType(int logType) {
        record.setType(logType);
        return this;
    }

    public LogBuilder setLevel(int logLevel) {
        record.setLevel(logLevel);
        return this;
    }

    public LogBuilder setMessage(String message) {
        record.setMessage(message);
        return this;
    }

    public LogBuilder setTags(List<String> tags) {
        record.setTags(tags);
        return this;
    }

    public LogBuilder setThreadName(String threadName) {
        record.setThreadName(threadName);
        return this;
    }

    public LogBuilder setThrowable(Throwable throwable) {
        record.setThrowable(throwable);
        return this;
    }

    public LogBuilder setTimestamp(long timestamp) {
        record.setTimestamp(timestamp);
        return this;
    }
}
