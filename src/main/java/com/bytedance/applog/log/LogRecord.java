/*
 * Plain mutable holder of one log entry's fields, each with a getter and a setter. builder()
 * returns a new LogBuilder for assembling a record.
 */
package com.bytedance.applog.log;

import java.util.List;

/**
 * One log entry; built through LogBuilder.
 */
public class LogRecord {
    private String appId;
    private int type;
    private int level;
    private String message;
    private List<String> tags;
    private String threadName;
    private Throwable throwable;
    /**
     * Nothing in this class sets timestamp, so it stays 0 until setTimestamp is called. The same
     * applies to the other fields, which keep their defaults until set.
     */
    private long timestamp;

    public static LogBuilder builder() {
        return new LogBuilder();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes to it show up in the
     * record.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list by reference. A null list is stored as is.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
