/*
 * Maps each convenience method onto AbstractLogger's doLog. The arguments are always passed in the
 * same order: type, level, tags or null, throwable or null, message, then the format arguments
 * unchanged.
 */
package com.bytedance.applog.log;

import java.util.List;

/**
 * Logger of one instance: every call becomes doLog with a log type and a level. Where a method is
 * named after a level, its int argument is the log type; in the log* methods it is the level.
 */
public class InstanceLogger extends AbstractLogger {
    /**
     * Levels rise with severity, from 1 for trace to 7 for fatal. Every method here that takes no
     * level argument passes one of these constants.
     */
    public static final int LEVEL_TRACE = 1;
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_FATAL = 7;
    /**
     * This type is used by every method that takes no type argument. Only logFatal, warnTagged and
     * infoTagged let the caller choose the type.
     */
    public static final int TYPE_DEFAULT = 0;

    @Override
    public void log(int level, String message, Object... args) {
        // log and logAt build identical doLog calls. Nothing else differs between the two methods.
        doLog(TYPE_DEFAULT, level, null, null, message, args);
    }

    @Override
    public void logAt(int level, String message, Object... args) {
        doLog(TYPE_DEFAULT, level, null, null, message, args);
    }

    @Override
    public void logTagged(int level, List<String> tags, String message, Object... args) {
        doLog(TYPE_DEFAULT, level, tags, null, message, args);
    }

    @Override
    public void logFatal(int type, String message, Object... args) {
        // Here the int is the type, not the level. For example, logFatal(3, "x") logs type 3 at
        // level 7, not level 3.
        doLog(type, LEVEL_FATAL, null, null, message, args);
    }

    @Override
    public void logThrowable(int level, String message, Throwable throwable, Object... args) {
        // The throwable comes after the message in this signature but before it in doLog. Keep
        // that order when adding similar methods.
        doLog(TYPE_DEFAULT, level, null, throwable, message, args);
    }

    @Override
    public void logTaggedThrowable(int level, List<String> tags, String message, Throwable throwable, Object... args) {
        doLog(TYPE_DEFAULT, level, tags, throwable, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_ERROR, null, null, message, args);
    }

    @Override
    public void errorTagged(List<String> tags, String message, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_ERROR, tags, null, message, args);
    }

    @Override
    public void errorTaggedThrowable(List<String> tags, String message, Throwable throwable, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_ERROR, tags, throwable, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_WARN, null, null, message, args);
    }

    @Override
    public void warnTagged(int type, List<String> tags, String message, Object... args) {
        // The leading int is the log type, as in infoTagged. The level is fixed at 5 (warn).
        doLog(type, LEVEL_WARN, tags, null, message, args);
    }

    @Override
    public void warnThrowable(String message, Throwable throwable, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_WARN, null, throwable, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_INFO, null, null, message, args);
    }

    @Override
    public void infoTagged(int type, List<String> tags, String message, Object... args) {
        doLog(type, LEVEL_INFO, tags, null, message, args);
    }

    @Override
    public void debug(String message, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_DEBUG, null, null, message, args);
    }

    @Override
    public void debugTagged(List<String> tags, String message, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_DEBUG, tags, null, message, args);
    }

    @Override
    public void debugThrowable(String message, Throwable throwable, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_DEBUG, null, throwable, message, args);
    }

    @Override
    public void verboseTagged(List<String> tags, String message, Object... args) {
        doLog(TYPE_DEFAULT, LEVEL_VERBOSE, tags, null, message, args);
    }

    @Override
    public void traceTagged(List<String> tags, String message, Object... args) {
        // Trace is the lowest level, 1. Verbose, one above it, is 2.
        doLog(TYPE_DEFAULT, LEVEL_TRACE, tags, null, message, args);
    }
}
