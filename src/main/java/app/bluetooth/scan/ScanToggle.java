/*
 * A start/stop contract like Scanner, but its methods throw no checked exceptions.
 */
package app.bluetooth.scan;

public interface ScanToggle {
    void start();
    void stop();
}
