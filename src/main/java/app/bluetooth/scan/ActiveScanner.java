/*
 * Feeds Apple proximity frames from the legacy LE scan API into AirPodsScanner. start runs classic
 * discovery and an unfiltered LE scan. The callback checks each raw advertisement with
 * isValidFrame, cuts its payload with extractPayload at index 5, wraps the payload in ScanData and
 * hands it on.
 */
package app.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.airpods.AirPodsScanner;

import app.log.Logger;

public class ActiveScanner extends BaseScanner {
    public BluetoothAdapter adapter;
    public Context context;
    /**
     * Raw records are read at fixed offsets: index 2 must hold the low byte of the company ID,
     * index 4 the type byte, and index 5 the payload length.
     */
    public BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if(!isValidFrameFor(ActiveScanner.this,scanRecord,5)){
                return;
            }
            byte[] data = extractPayloadFor(ActiveScanner.this,scanRecord, 5);
            if (data == null) return;
            ScanData scanData = new ScanData();
            // This API reports no callback type, so -1 is used; BleScanner's batch path uses the
            // same value.
            scanData.setCallbackType(-1);
            scanData.setDevice(device);
            scanData.setRssi(rssi);
            scanData.setData(data);
            AirPodsScanner.getInstance().notifyStateChanged(scanData);
        }
    };

    public ActiveScanner(Context context) {
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void start() throws Throwable{
        // Starts classic discovery as well; stop() below ends both.
        adapter.startDiscovery();
        // A null UUID array means no service filter, so every LE advertisement reaches the
        // callback.
        adapter.startLeScan(null, scanCallback);
        Logger.info("ActiveScanner - startScan");
    }

    @Override
    public void stop() throws Throwable{
        adapter.stopLeScan(scanCallback);
        adapter.cancelDiscovery();
    }

    /**
     * With byteNum 5 the record must be at least 7 bytes long, so the reads at indices 2 and 4
     * always exist.
     */
    public final boolean isValidFrame(byte[] scanRecord, int byteNum) {
        return scanRecord != null
                && scanRecord.length > byteNum + 1
                && scanRecord[2] == (byte) appleCompanyId       // 76
                && scanRecord[4] == (byte) beaconType;         //7
    }

    public final byte[] extractPayload(byte[] scanRecord, int startIndex) {
        if (scanRecord == null || startIndex < 0 || startIndex >= scanRecord.length) return null;
        // The byte is signed, so lengths of 0x80 and up read as negative; a value of -2 or lower
        // makes arraySize zero or less, and the method returns null.
        int length = scanRecord[startIndex];
        if (scanRecord.length < startIndex + 1 + length) return null;

        int arraySize = length + 2;
        // Copying starts at the type byte rather than after the length byte, so the result holds
        // the type, the length and then the data bytes. Example: length 25 at index 5 needs a
        // record of 31 bytes and yields 27 bytes, taken from indices 4 to 30.
        int start = 4;
        if (arraySize <= 0) return null;
        if (scanRecord.length - start < arraySize) return null;

        byte[] result = new byte[arraySize];
        System.arraycopy(scanRecord, start, result, 0, arraySize);
        return result;
    }
    public static boolean isValidFrameFor(ActiveScanner scanner, byte[] scanRecord, int byteNum) {
        return scanner.isValidFrame(scanRecord,byteNum);
    }

    public static byte[] extractPayloadFor(ActiveScanner scanner, byte[] scanRecord, int startIndex) {
        return scanner.extractPayload(scanRecord,startIndex);
    }
}
