/*
 * The start/stop contract both scanners implement; either call may throw any Throwable, so callers
 * must handle it.
 */
package app.bluetooth.scan;

public interface Scanner {
     void start() throws Throwable;

     void stop() throws Throwable;
}
