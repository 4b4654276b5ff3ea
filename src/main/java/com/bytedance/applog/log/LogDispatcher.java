/*
 * Holds two static listener registries: a global set that dispatch notifies for every record, and
 * a map with one listener per appId that loggers query themselves. hasNoListeners lets loggers
 * skip building records when both registries are empty.
 */
package com.bytedance.applog.log;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class LogDispatcher {

    /**
     * A copy-on-write set ignores duplicates, and its iterators read a snapshot, so listeners
     * added during a dispatch do not disturb it.
     */
    private static final CopyOnWriteArraySet<LogListener> globalListeners = new CopyOnWriteArraySet<>();
    /**
     * Registering again for an appId replaces the earlier listener; as a ConcurrentHashMap it
     * rejects null keys and values.
     */
    private static final Map<String, LogListener> namedListeners = new ConcurrentHashMap<>();

    public static void dispatch(LogRecord record) {
        if (record == null) {
            return;
        }
        if (globalListeners.isEmpty()) {
            return;
        }
        Iterator<LogListener> iterator = getGlobalListeners();
        while (iterator.hasNext()) {
            LogListener listener = iterator.next();
            listener.onLog(record);
        }
    }

    public static LogListener getListener(String appId) {
        // Null or empty ids return null before the lookup, which would otherwise throw on a null
        // key.
        if (isValidAppId(appId)) {
            return namedListeners.get(appId);
        }
        return null;
    }

    public static Iterator<LogListener> getNamedListeners() {
        return namedListeners.values().iterator();
    }

    public static Iterator<LogListener> getGlobalListeners() {
        return globalListeners.iterator();
    }

    private static boolean isValidAppId(String appId) {
        return appId != null && appId.length() > 0;
    }

    public static boolean hasNoListeners() {
        return globalListeners.isEmpty() && namedListeners.isEmpty();
    }

    public static void registerListener(String appId, LogListener listener) {
        namedListeners.put(appId, listener);
    }
}
