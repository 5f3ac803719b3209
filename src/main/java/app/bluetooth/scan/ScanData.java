/*
 * Holds one scan result passed from the scanners to AirPodsScanner: the device, its signal
 * strength, the payload bytes and the callback type.
 */
package app.bluetooth.scan;

import android.bluetooth.BluetoothDevice;

public class ScanData {
    public BluetoothDevice device;
    public int rssi;
    public byte[] data;
    /**
     * -1 for results from ActiveScanner and from BleScanner's batch path; otherwise the
     * ScanCallback type.
     */
    public int callbackType;

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getData() {
        return data;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCallbackType(int callbackType) {
        this.callbackType = callbackType;
    }
}
