/*
 * Example: while following A at -60, a frame from B at -70 is dropped and one from B at -50 takes
 * over; A's own frames are always kept and refresh the stored strength.
 */
package app.pairing;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.scan.ScanData;

/**
 * Follows the strongest headset nearby: a frame from another device only replaces the followed
 * one when it comes in stronger; a weaker one is dropped.
 */
public class DefaultPairingManager implements PairingManager {
    private String address;
    private int rssi;

    @Override
    public ScanData resolveDevice(ScanData data) {
        BluetoothDevice device = data.getDevice();
        String from = device == null ? null : device.getAddress();
        if (address == null || address.equals(from) || data.getRssi() > rssi) {
            address = from;
            rssi = data.getRssi();
            return data;
        }
        return null;
    }

    @Override
    public void release() {
        // With the address cleared, the next frame is accepted whatever its strength.
        address = null;
    }
}
