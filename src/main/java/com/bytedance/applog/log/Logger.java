/*
 * Contract for loggers: bind ties a logger to an appId, and the other methods log a message with
 * optional arguments, at a given or fixed level, optionally with extra tags or a throwable.
 * AbstractLogger provides the helpers that implementations can build on: "{}" formatting, tag
 * merging, and record dispatch.
 */
package com.bytedance.applog.log;

import java.util.List;

public interface Logger {

    /**
     * Implementations here differ: AbstractLogger registers itself under the appId, while
     * GlobalLogger only warns.
     */
    void bind(String appId);

    void log(int level, String message, Object... args);

    void logAt(int level, String message, Object... args);

    void logTagged(int level, List<String> tags, String message, Object... args);

    void logFatal(int level, String message, Object... args);

    void logThrowable(int level, String message, Throwable throwable, Object... args);

    void logTaggedThrowable(int level, List<String> tags, String message, Throwable throwable, Object... args);

    void error(String message, Object... args);

    void errorTagged(List<String> tags, String message, Object... args);

    void errorTaggedThrowable(List<String> tags, String message, Throwable throwable, Object... args);

    void warn(String message, Object... args);

    void warnTagged(int level, List<String> tags, String message, Object... args);

    void warnThrowable(String message, Throwable throwable, Object... args);

    void info(String message, Object... args);

    void infoTagged(int level, List<String> tags, String message, Object... args);

    void debug(String message, Object... args);

    void debugTagged(List<String> tags, String message, Object... args);

    void debugThrowable(String message, Throwable throwable, Object... args);

    void verboseTagged(List<String> tags, String message, Object... args);

    void traceTagged(List<String> tags, String message, Object... args);
}
