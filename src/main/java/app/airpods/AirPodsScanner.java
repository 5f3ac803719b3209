/*
 * Keeps one shared scanner that detects AirPods-like Bluetooth devices and drives scanning for
 * them, matching each device first by its reported service UUIDs and then by name keywords. A
 * device can arrive in three ways: a connect broadcast passed to handleConnectIntent, a delayed
 * connect, or a connected device found through the headset profile proxy. Each match is stored in
 * HeadsetController and reaches notifyDeviceFound, which starts a scan and then tells every
 * listener. A scan suspends routing, asks the connector to connect, restarts the ScanController
 * timer and starts either the BLE or the legacy scanner. When the timer runs out the scan stops
 * unless the headset reports itself active; disconnects and loss of the proxy service resume
 * routing instead. init must run first, because context, connector, routeController and scanTimer
 * are set only there.
 */
package app.airpods;

import app.bluetooth.scan.ActiveScanner;
import app.bluetooth.scan.BleScanner;
import app.bluetooth.scan.LocationModeWatcher;
import app.bluetooth.scan.ScanData;
import app.bluetooth.scan.Scanner;
import app.scanning.ScanController;
import app.settings.HeadsetController;
import app.settings.SettingsStore;
import app.support.util.DeviceNames;
import app.util.AppLogger;
import app.util.ToastUtils;

import app.connection.RouteConnector;

import app.routing.RouteController;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.TextUtils;

import app.log.Logger;

import app.headset.HeadsetInfo;

import app.permission.AlarmPermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AirPodsScanner {

    /**
     * Created lazily in getInstance; every caller shares it.
     */
    private static AirPodsScanner instance;
    private RouteController routeController;
    private Scanner activeScanner;
    private Scanner bleScanner;
    private Scanner legacyScanner;
    private RouteConnector connector;
    /**
     * Holds the application context from init, so the shared instance does not keep a
     * shorter-lived context such as an Activity alive.
     */
    Context context;
    private Handler handler = new Handler();
    private List<ScanListener> listeners = new ArrayList<>();
    private ScanController scanTimer;
    /**
     * Filled on the first isCachedAddress call and not refreshed after that; it stays null when no
     * bonded AirPods exist, so the next call looks again.
     */
    private List<String> bondedAddresses;
    /**
     * Each entry is searched for as a substring of the lowercased name, so "My AirPods Pro"
     * becomes "my airpods pro" and matches "airpods".
     */
    private String[] keywords = {"airpods", "beats", "air pro", "airpod"};
    /**
     * A device matches if any UUID it reports equals any of these entries.
     */
    private static ParcelUuid[] serviceUuids = {
            ParcelUuid.fromString("74ec2172-0bad-4d01-8f77-997b2be0722a"),
            ParcelUuid.fromString("2a72e02b-7b99-778f-014d-ad0b7221ec74"),
            ParcelUuid.fromString("780a6a10-a222-f286-5f41-191d02030302")};

    /**
     * Every registered listener receives each callback, in the order the listeners were added.
     */
    public interface ScanListener {
        void onDeviceFound(BluetoothDevice device);

        void onScanStateChanged();

        void onStateChanged(ScanData data);
    }

    /**
     * The enabled flag is not read. When location has just been turned off, stopScan skips
     * stopping the scanner and startScan only shows a toast; when location is on again, the
     * restart starts a real scan.
     */
    private LocationModeWatcher.LocationStateListener locationListener = new LocationModeWatcher.LocationStateListener() {
        @Override
        public void onLocationStateChanged(boolean enabled) {
            if (isReadyToScan() && HeadsetController.getInstance().getDevice() != null) {
                // 定位被关闭导致扫描结束,当定位被打开应再次开始扫描
                stopScan();
                startScan();
            }
        }
    };

    public static AirPodsScanner getInstance() {
        if (instance == null) {
            synchronized (AirPodsScanner.class) {
                if (instance == null) {
                    instance = new AirPodsScanner();
                }
            }
        }
        return instance;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller must be on a thread that
     * has one; the connect is handled 1000 ms later on that thread.
     */
    public void handleDelayedIntent(final Intent intent) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleDelayedConnect(intent);
            }
        }, 1000L);
    }

    /**
     * The scan is started before listeners are told, so they see the new scanning state.
     */
    private void notifyDeviceFound(BluetoothDevice device) {
        startScan();
        for (ScanListener listener : listeners) {
            listener.onDeviceFound(device);
        }
    }

    /**
     * Only devices that pass isAirPods are stored; any other device, or an intent with no
     * EXTRA_DEVICE, changes nothing.
     */
    public void handleConnectIntent(Intent intent) {
        BluetoothDevice device = getDeviceFromIntent(intent);
        if (device != null) {
            HeadsetController.getInstance().setDevice(device);
            notifyDeviceFound(device);
        } else {
            Logger.debug("device == null");
        }
    }

    /**
     * The device is not compared with the one HeadsetController holds; any AirPods match clears it
     * and resumes routing.
     */
    public void handleDisconnectIntent(Intent intent) {
        if (getDeviceFromIntent(intent) != null) {
            HeadsetController.getInstance().setDevice(null);
            resetScan(true);
        }
    }

    /**
     * When autoConnect is true the scanner is not stopped; routing is resumed while any scan keeps
     * running.
     */
    public void resetScan(boolean autoConnect) {
        connector.reset();
        if (autoConnect) {
            resumeRouting();
        } else {
            stopScan();
        }
        for (ScanListener listener : listeners) {
            listener.onScanStateChanged();
        }
    }

    /**
     * Runs when the scan timer expires: an active headset keeps the scan going, otherwise scanning
     * stops and HeadsetController is paused.
     */
    private void resetPendingScan() {
        HeadsetInfo headsetInfo = HeadsetController.getInstance().getHeadsetInfo();
        if (headsetInfo != null && headsetInfo.isActive()) {
            return;
        }
        stopScan();
        HeadsetController.getInstance().onPause();
    }

    public void removeListener(ScanListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private void suspendRouting() {
        routeController.suspend();
    }

    private void resumeRouting() {
        routeController.resume();
    }

    /**
     * If location is off, nothing else runs. The toast is posted to the main looper so that it
     * also works when startScan is called from another thread.
     */
    public void startScan() {
        if (!DeviceNames.isLocationEnabled(context)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(context.getString(com.zalrelia.podstool.R.string.location_service_not_enabled));
                }
            });
            return;
        }
        // The order is: notify the state change, suspend routing, start a non-forced connect,
        // restart the timeout, then start the scanner. Anything the scanner throws is logged and
        // not passed on.
        HeadsetController.getInstance().notifyStateChanged();
        suspendRouting();
        this.connector.connect(false);
        this.scanTimer.restartScan();
        try {
            // legacyScanner only when isReadyToScan and the alarm permission both hold, else
            // bleScanner. activeScanner keeps this choice so stopScan stops the same one.
            boolean useLegacyScanner = isReadyToScan() && AlarmPermissionUtils.isGranted(context);
            if (useLegacyScanner)
                this.activeScanner = legacyScanner;
            else {
                this.activeScanner = bleScanner;
            }
            this.activeScanner.start();
        } catch (Throwable e) {
            AppLogger.logError(context, e, "开始扫描出错");
        }
    }

    /**
     * The timer is cancelled even when location is off. In that case the scanner itself is left
     * alone.
     */
    public void stopScan() {
        cancelScanTimer();
        try {
            if (DeviceNames.isLocationEnabled(context)) {
                this.activeScanner.stop();
            }
        } catch (Throwable e) {
            AppLogger.logError(context, e, "停止扫描出错");
        }
    }

    /**
     * scanTimer is null until init has run.
     */
    public void cancelScanTimer() {
        if (scanTimer != null) {
            scanTimer.stopScan();
        } else {
            Logger.error("scanningOverTimer != null");
        }
    }

    /**
     * Stops scanning first, then returns the connector's result for a forced connect.
     */
    public boolean reconnect() {
        stopScan();
        return connector.connect(true);
    }

    /**
     * Adding the same listener twice has no effect. init adds its own listener without this check.
     */
    public void addListener(ScanListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void stopRouting() {
        routeController.stop();
    }

    /**
     * The scanners are created before the proxy and the location watcher are registered, so
     * activeScanner is set before any callback can call stopScan.
     */
    public void init(Context context, ScanListener listener) {
        this.context = context.getApplicationContext();
        listeners.add(listener);
        createScanners();
        registerHeadsetProxy();
        registerScanCallbacks();
        connector = new RouteConnector(this.context);
        routeController = new RouteController(this.context);
        scanTimer = new ScanController(this.context, new app.bluetooth.scan.ScanListener() {
            @Override
            public void onTimeout() {
                onScanTimeout();
            }
        });
    }

    /**
     * Without a Bluetooth adapter no proxy is requested, and connected headsets are never reported
     * this way.
     */
    private void registerHeadsetProxy() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
                // Only the headset profile is handled: the one requested below, whose proxy is cast
                // to BluetoothHeadset.
                if (profile != BluetoothProfile.HEADSET) {
                    return;
                }
                BluetoothHeadset headset = (BluetoothHeadset) bluetoothProfile;
                if (headset == null) {
                    return;
                }
                try {
                    // Only the first connected device that matches is reported. A
                    // SecurityException from the query is printed, and then no device is reported.
                    for (BluetoothDevice device : headset.getConnectedDevices()) {
                        if (isAirPods(device)) {
                            notifyDeviceFound(device);
                            break;
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                // Losing the headset service is handled like a disconnect: the connector is reset
                // and routing resumed.
                if (profile != BluetoothProfile.HEADSET) {
                    return;
                }
                Logger.error("BT PROXY SERVICE 已断开 ");
                resetScan(true);
            }
        }, BluetoothProfile.HEADSET);
    }

    /**
     * Registers the location watcher and adds locationListener to it, so scans restart when the
     * location mode changes.
     */
    private void registerScanCallbacks() {
        LocationModeWatcher.getInstance().register(this.context);
        LocationModeWatcher.getInstance().addListener(locationListener);
    }

    private void createScanners() {
        this.bleScanner = new BleScanner(this.context);
        this.legacyScanner = new ActiveScanner(this.context);
        // Starts as bleScanner so stopScan has a scanner even before the first startScan.
        this.activeScanner = bleScanner;
    }

    /**
     * A null or empty name never matches.
     */
    private boolean hasAirPodsName(BluetoothDevice device) {
        String name = DeviceNames.getName(device);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        name = name.toLowerCase();
        for (String s : keywords) {
            if (name.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasAirPodsUuid(BluetoothDevice device) {
        // getUuids can return null when the UUIDs are not known yet; that counts as no match, and
        // the name check still gets a chance.
        ParcelUuid[] uuids = device.getUuids();
        if (uuids == null) {
            return false;
        }
        for (ParcelUuid uuid : uuids) {
            for (ParcelUuid serviceUuid : serviceUuids) {
                if (uuid.equals(serviceUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares exact address strings against the cached addresses of bonded AirPods devices.
     */
    public boolean isCachedAddress(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        String deviceAddress = device.getAddress();
        if (TextUtils.isEmpty(deviceAddress)) {
            return false;
        }
        if (bondedAddresses == null) {
            bondedAddresses = getBondedAddresses();
        }
        if (bondedAddresses == null) {
            return false;
        }
        for (String address : bondedAddresses) {
            if (deviceAddress.equals(address)) {
                return true;
            }
        }
        return false;
    }

    private BluetoothDevice getDeviceFromIntent(Intent intent) {
        // A missing extra and a device that is not AirPods both give null, so callers only need a
        // null check.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            Logger.debug("device == null");
            return null;
        }
        if (isAirPods(device)) {
            return device;
        } else {
            return null;
        }
    }

    /**
     * Reports the timer's scanning flag, or false before init.
     */
    public boolean isScanning() {
        if (scanTimer == null) {
            return false;
        }
        return scanTimer.scanning;
    }

    /**
     * Returns null, not an empty list, when no bonded AirPods exist.
     */
    private List<String> getBondedAddresses() {
        List<BluetoothDevice> devices = getBondedDevices();
        if (devices == null || devices.size() == 0) {
            return null;
        }
        List<String> bondList = new ArrayList<>();
        for (BluetoothDevice bluetoothDevice : devices) {
            bondList.add(bluetoothDevice.getAddress());
        }
        return bondList;
    }

    /**
     * Never returns null: a missing adapter, a failing call or a null set all give an empty list.
     */
    public List<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> airPodsList = new ArrayList<>();
        if (adapter == null) {
            return airPodsList;
        }
        Set<BluetoothDevice> devices;
        try {
            devices = adapter.getBondedDevices();
        } catch (Exception e) {
            e.printStackTrace();
            return airPodsList;
        }
        if (devices == null) {
            return airPodsList;
        }
        for (BluetoothDevice device : devices) {
            if (isAirPods(device)) {
                airPodsList.add(device);
            }
        }
        return airPodsList;
    }

    /**
     * The UUID test runs first, and names are checked only when no listed UUID matches.
     */
    public boolean isAirPods(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        if (hasAirPodsUuid(device)) {
            return true;
        }
        if (hasAirPodsName(device)) {
            return true;
        }
        return false;
    }

    private void onScanTimeout() {
        resetPendingScan();
    }

    private void handleDelayedConnect(final Intent intent) {
        handleConnectIntent(intent);
    }

    /**
     * All four conditions must hold: low latency on, receive data mode equal to 1, at least one of
     * the two ear-detection settings on, and HeadsetController muted.
     */
    private boolean isReadyToScan() {
        SettingsStore settingsStore = SettingsStore.getInstance();
        boolean isBluetoothType = settingsStore.getReceiveDataMode() == 1;
        boolean isMoveEarStrategy = settingsStore.isPauseWhenPutOff() || settingsStore.isPlayWhenWear();
        return settingsStore.isLowLatency() && isBluetoothType && isMoveEarStrategy && HeadsetController.getInstance().isMuted();
    }

    /**
     * Passes the scan data through unchanged to every listener.
     */
    public void notifyStateChanged(ScanData data) {
        for (ScanListener listener : listeners) {
            listener.onStateChanged(data);
        }
    }
}
