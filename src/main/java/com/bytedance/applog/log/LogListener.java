package com.bytedance.applog.log;

/**
 * Receives every record dispatched to it, global or by appId.
 */
public interface LogListener {
    /**
     * Called once for each record dispatched to this listener.
     */
    void onLog(LogRecord record);
}
