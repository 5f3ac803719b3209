/*
 * Implementations get each frame and return it or null; release forgets whatever device they
 * follow.
 */
package app.pairing;

import app.bluetooth.scan.ScanData;

/**
 * Picks, among the frames of nearby headsets, the ones that belong to the connected headset.
 */
public interface PairingManager {
    /**
     * @return the frame to decode, or null to drop it
     */
    ScanData resolveDevice(ScanData data);

    void release();
}
