/*
 * Log target: callers check isEnabled, then pass messages to log.
 */
package app.log;

public interface LogSink {
    boolean isEnabled();

    void log(String message);
}
