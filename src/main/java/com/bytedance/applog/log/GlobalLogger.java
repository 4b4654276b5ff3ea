/*
 * Logger for records not tied to an app: binding is refused with a warning, and records carry no
 * appId. Each record goes to the global listeners and then to every named listener, whatever its
 * appId.
 */
package com.bytedance.applog.log;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends InstanceLogger {

    @Override
    public void bind(String appId) {
        warn("You should not set appId on global logger instance");
    }

    @Override
    protected void doLog(int logType, int level, List<String> tags, Throwable throwable, String message, Object... args) {
        if (LogDispatcher.hasNoListeners()) {
            return;
        }
        LogRecord record = LogRecord
                .builder()
                .setType(logType)
                .setLevel(level)
                .setThreadName(Thread.currentThread().getName())
                .setThrowable(throwable)
                .setTags(withTags(tags))
                .setMessage(format(message, args))
                .build();
        LogDispatcher.dispatch(record);
        // Unlike AbstractLogger, which picks one listener by appId, this walks all entries of the
        // named registry.
        Iterator<LogListener> iterator = LogDispatcher.getNamedListeners();
        while (iterator.hasNext()) {
            LogListener listener = iterator.next();
            listener.onLog(record);
        }
    }
}
