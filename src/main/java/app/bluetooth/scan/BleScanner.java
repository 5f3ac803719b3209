/*
 * Scans for Apple manufacturer data with the modern LE scanner and forwards each match to
 * AirPodsScanner as ScanData. start checks the adapter, builds filters and settings, and stops any
 * earlier scan on the same callback. It then starts scanning 150 ms later on the main-thread
 * handler, and startScanning flushes batched results after 2 s. Results arrive singly in
 * onScanResult or batched in onBatchScanResults; both paths go through extractManufacturerData and
 * handleResult. stop flushes pending batches and then stops the scan 150 ms later.
 */
package app.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.airpods.AirPodsScanner;
import app.airpods.AppleScanFilters;
import app.settings.SettingsStore;
import app.support.util.DeviceNames;
import app.util.AppLogger;
import app.util.ToastUtils;

import app.log.Logger;

import capability.ScanCapability;

import java.util.List;

public class BleScanner extends BaseScanner {

    public Context context;
    public BluetoothLeScanner leScanner;
    public Handler handler;
    /**
     * Set on the first handled scan failure and never cleared in this class, so the recovery or
     * the warning happens at most once per instance.
     */
    public boolean failureHandled = false;
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);

            if (results == null || results.isEmpty()) {
                return;
            }

            // Only the newest result with valid Apple data is kept. For example, if three valid
            // results are stamped 10, 30 and 20 ns, the one at 30 is sent, with callback type -1.
            ScanResult best = null;

            for (ScanResult r : results) {
                byte[] data = extractManufacturerData(r);
                if (data == null) continue;

                if (best == null || r.getTimestampNanos() > best.getTimestampNanos()) {
                    best = r;
                }
            }

            if (best != null) {
                handleResult(-1, best);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Logger.debug("onScanFailed ---------------- " + errorCode + "");
            // Already started means a scan on this callback is running, so it is not treated as a
            // failure.
            if (SCAN_FAILED_ALREADY_STARTED == errorCode) {
                return;
            }
            if (!failureHandled) {
                failureHandled = true;

                if (ScanCapability.isSupported()) {
                    Logger.info("success");
                    // Restarts after 1 s through the shared AirPodsScanner rather than through
                    // this instance.
                    handler.postDelayed(() -> resetScanner(), 1000);
                } else {
                    // Without that capability, the same message is logged, shown as a long toast
                    // and written to the app log.
                    Logger.info("获取数据失败，建议重启蓝牙或手机。");
                    ToastUtils.showLongToast("获取数据失败，建议重启蓝牙或手机。");
                    AppLogger.logInfo(context, "获取数据失败，建议重启蓝牙或手机。");

                }

            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleResult(callbackType, result);
        }

        public static void resetScanner() {
            AirPodsScanner.getInstance().startScan();
        }
    };

    public BleScanner(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void start() throws Throwable {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null) {
            // A missing adapter and a disabled adapter each stop start before any scan state
            // changes.
            throw new Exception("No BT");
        }
        if (!adapter.isEnabled()) {
            throw new Exception("BT Off");
        }

        leScanner = adapter.getBluetoothLeScanner();

        // Build filters
        List<ScanFilter> filters = buildFilters();
        ScanSettings settings = buildScanSettings(adapter);

        // Stop pending scans
        try {
            // Stopping first keeps a repeated start from failing as already started; any error
            // raised here is ignored.
            leScanner.stopScan(scanCallback);
        } catch (Exception ignored) {
        }

        handler.postDelayed(() -> startScanning(filters, settings), 150);
    }

    @Override
    public void stop() throws Throwable {
        if (leScanner != null) {
            // Flushing before the delayed stop lets batched results still reach
            // onBatchScanResults.
            flushResults();
            handler.postDelayed(() -> stopScanning(), 150);
        }

    }

    public final void flushResults() {
        if (leScanner == null) {
            return;
        }

        try {
            leScanner.flushPendingScanResults(scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final byte[] extractManufacturerData(ScanResult result) {
        if (result == null) {
            return null;
        }

        ScanRecord record = result.getScanRecord();
        if (record == null) {
            return null;
        }

        // The platform returns the bytes that follow the two-byte company ID, so index 0 is the
        // type byte, the same byte that ActiveScanner's payload starts with.
        byte[] mfg = record.getManufacturerSpecificData(appleCompanyId);  // 76

        if (mfg != null && mfg.length >= 4 && mfg[0] == (byte) beaconType) {  //7
            return mfg;
        }

        return null;
    }

    public final List<ScanFilter> buildFilters() {
        return AppleScanFilters.allFilters();
    }

    public final ScanSettings buildScanSettings(BluetoothAdapter adapter) {
        // With batching supported and low-latency scanning on, that mode is used with a 2 ms report
        // delay. A nonzero delay delivers results through onBatchScanResults.
        if (DeviceNames.isBatchScanSupported(adapter) && SettingsStore.getInstance().isLowLatency()) {
            return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(2).build();
        }
        // Otherwise low-power mode is used. The report delay is 1 ms, which still batches, when
        // batching is supported on Android 10 or later; else it is 0, so each result comes through
        // onScanResult.
        int reportDelay = DeviceNames.isBatchScanSupported(adapter) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 1 : 0;
        return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).setReportDelay(reportDelay).build();
    }

    public final void flushPending() {
        flushResults();
    }

    public final void startScanning(List<ScanFilter> filters, ScanSettings settings) {
        try {
            leScanner.startScan(filters, settings, scanCallback);
        } catch (Exception ignored) {
        }

        // Forces delivery of any results still held in the batch queue 2 s after scanning starts.
        handler.postDelayed(this::flushPending, 2000);
    }

    public final void stopScanning() {
        try {
            leScanner.stopScan(scanCallback);
        } catch (Exception ignored) {
        }
    }

    /**
     * Used by both the single and the batch path; results without valid Apple data are dropped,
     * and the others carry their device and RSSI.
     */
    public final void handleResult(int callbackType, ScanResult result) {
        byte[] data = extractManufacturerData(result);
        if (data == null) return;

        ScanData scanData = new ScanData();
        scanData.setCallbackType(callbackType);
        scanData.setDevice(result.getDevice());
        scanData.setRssi(result.getRssi());
        scanData.setData(data);

        AirPodsScanner.getInstance().notifyStateChanged(scanData);
    }

}
