/*
 * Sends formatted log messages under the tag AppAuth to a LogSink, by default Android's Log class,
 * and drops messages below a threshold level fixed at construction. The static helpers go through
 * a lazily created shared instance and pass the android.util.Log priorities 3 to 6.
 */
package app.logging;

import android.util.Log;

import java.util.Objects;

public final class AppAuthLogger {
    public static AppAuthLogger instance;
    public final int level;
    public final LogSink sink;

    /**
     * The logging backend behind the level probe, the stack-trace rendering and the output, so
     * these can go somewhere other than logcat.
     */
    public static interface LogSink {
        public abstract String getStackTraceString(Throwable t);

        public abstract boolean isLoggable(String tag, int level);

        public abstract void println(int priority, String tag, String msg);
    }

    public static final class LogcatSink implements LogSink {
        public static final LogcatSink INSTANCE = new LogcatSink();

        public static LogcatSink getInstance() {
            return INSTANCE;
        }

        public boolean isLoggable(String tag, int level) {
            return Log.isLoggable(tag, level);
        }

        public void println(int priority, String tag, String msg) {
            Log.println(priority, tag, msg);
        }

        public String getStackTraceString(Throwable t) {
            return Log.getStackTraceString(t);
        }
    }

    public AppAuthLogger(LogSink sink) {
        this.sink = Objects.requireNonNull(sink);

        // Walk down from the highest priority while it is loggable; the level is the lowest loggable one
        int i;
        for (i = 7; i >= 2 && this.sink.isLoggable("AppAuth", i); i--) {
        }
        // For example, if AppAuth is loggable at priorities 7 down to 4 but not 3, the loop stops
        // at i = 3 and level becomes 4, so debug and verbose calls are dropped; if 7 is not
        // loggable, level is 8 and nothing prints.
        this.level = i + 1;

    }


    /**
     * Being synchronized, concurrent first calls create only one logcat-backed instance.
     */
    public static synchronized AppAuthLogger getInstance() {
        if (instance == null) {
            instance = new AppAuthLogger(AppAuthLogger.LogcatSink.getInstance());
        }

        return instance;
    }



    public static void logWarning(String msg, Object... args) {
        getInstance().log(5, null, msg, args);
    }

    public static void logInfo(String msg, Object... args) {
        getInstance().log(4, null, msg, args);
    }

    public static void logDebug(String msg, Object... args) {
        getInstance().log(3, null, msg, args);
    }

    public static void logError(String msg, Object... args) {
        getInstance().log(6, null, msg, args);
    }



    public static void logDebugWithThrowable(Throwable throwable, String msg, Object... args) {
        getInstance().log(3, throwable, msg, args);
    }

    public void log(int logLevel, Throwable throwable, String msg, Object... args) {
        if (level > logLevel) {
            return;
        }

        if (args != null && args.length >= 1) {
            // Formatting happens only when arguments are given, so a message with a literal % and
            // no args is printed unchanged.
            msg = String.format(msg, args);
        }

        if (throwable != null) {
            // The stack trace is appended after formatting, so % characters in it are never read
            // as format specifiers.
            msg = msg + "\n" + sink.getStackTraceString(throwable);
        }

        sink.println(logLevel, "AppAuth", msg);
    }
}
