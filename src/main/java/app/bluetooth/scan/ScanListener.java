/*
 * Callback for a scan that ended because its time limit passed, not because it was stopped.
 */
package app.bluetooth.scan;

/**
 * Told by ScanController when a scan ran out its time without being stopped.
 */
public interface ScanListener {
    void onTimeout();
}
