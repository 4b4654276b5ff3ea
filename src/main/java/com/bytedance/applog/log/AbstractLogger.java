/*
 * Base logger that fills "{}" placeholders in messages, merges per-call tags with its own, and
 * builds a LogRecord. The record goes to global listeners through LogDispatcher and then to the
 * listener registered for this logger's appId. bind stores the appId and records this logger in a
 * static map, so getLogger can find it later.
 */
package com.bytedance.applog.log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractLogger implements Logger {

    /**
     * Shared by every instance: binding a second logger to the same appId replaces the first, and
     * as a ConcurrentHashMap it throws on a null appId.
     */
    private static final Map<String, Logger> loggers = new ConcurrentHashMap<>();

    private String appId;
    private final List<String> tags = new ArrayList<>();

    public AbstractLogger() {
        // Each logger starts with one tag built from its hash code, such as "logger@12345".
        this.tags.add("logger@" + hashCode());
    }

    public static Logger getLogger(String appId) {
        return loggers.get(appId);
    }

    private String stringify(Object object) {
        return object != null ? object.toString() : "";
    }

    @Override
    public void bind(String appId) {
        this.appId = appId;
        loggers.put(appId, this);
        debug("Current logger bind to appId {}", appId);
    }

    // Replaces each "{}" placeholder with the next argument
    protected String format(String message, Object... args) {
        try {
            StringBuilder builder = new StringBuilder();
            // Without arguments or a "{}" in the text, the message is copied unchanged.
            if (args == null || args.length == 0 || !message.contains("{}")) {
                builder.append(message);
            } else {
                int index = 0;
                int length = message.length();
                for (int i = 0; i < length; i++) {
                    char ch = message.charAt(i);
                    // The last character gets a space as its lookahead, so a trailing "{" is
                    // copied as plain text.
                    char suffix = (i < (length - 1)) ? message.charAt(i + 1) : ' ';
                    if (ch == '{' && suffix == '}') {
                        // Surplus placeholders are dropped and surplus arguments are ignored; for
                        // example, "a {} b {}" with the single argument 1 yields "a 1 b ".
                        if (index < args.length) {
                            builder.append(stringify(args[index++]));
                        }
                        i++;
                    } else {
                        builder.append(ch);
                    }
                }
            }
            return builder.toString();
        } catch (Throwable e) {
            // Any Throwable while formatting, such as a null message with arguments present,
            // returns the raw message instead.
            return message;
        }
    }

    protected List<String> withTags(List<String> appended) {
        // With no extra tags, the logger's own list is returned rather than a copy; otherwise a
        // new list holds its tags followed by the appended ones.
        if (appended == null || appended.size() <= 0) {
            return tags;
        }
        List<String> merged = new ArrayList<>();
        merged.addAll(this.tags);
        merged.addAll(appended);
        return merged;
    }

    protected void doLog(int logType, int level, List<String> tags, Throwable throwable, String message, Object... args) {
        // Nothing is built or formatted when neither registry has a listener.
        if (LogDispatcher.hasNoListeners()) {
            return;
        }
        LogRecord record = LogRecord
                .builder()
                .setAppId(this.appId)
                .setType(logType)
                .setLevel(level)
                .setThreadName(Thread.currentThread().getName())
                .setThrowable(throwable)
                .setTags(withTags(tags))
                .setMessage(format(message, args))
                .build();
        LogDispatcher.dispatch(record);
        // getListener returns null for a null or empty appId, so an unbound logger reaches only
        // the global listeners.
        LogListener listener = LogDispatcher.getListener(appId);
        if (listener != null) {
            listener.onLog(record);
        }
    }
}
