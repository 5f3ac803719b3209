/*
 * A sticky background service that tracks one headset connection. Scanner callbacks send scan
 * results to processConnection, found devices to connectDevice, and scan-state changes to
 * disconnectAll. Two broadcast receivers add Bluetooth, screen and battery events. State is shared
 * through the HeadsetController singleton, the autoConnect flag and the connection monitor:
 * connecting stops the monitor and disconnecting starts it again. Bound clients drive the same
 * operations through PodsBinder, and onDestroy releases the receivers, scanner listener and
 * monitor that onCreate set up.
 */
package com.zalrelia.podstool.service;

import app.listener.StatusListener;

import app.bluetooth.scan.LocationModeWatcher;
import app.bluetooth.scan.ScanData;

import app.headset.HeadsetConnectionMonitor;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalrelia.podstool.view.widget.provider.WidgetProvider4;
import com.zalrelia.podstool.view.widget.provider.WidgetProvider5;

import app.airpods.AirPodsScanner;
import app.headset.HeadsetInfo;
import app.notification.NotificationController;
import app.settings.HeadsetController;
import app.settings.SettingsStore;
import app.util.AppLogger;

import app.pairing.PairingManager;
import app.pairing.DefaultPairingManager;
import app.ble.DeviceIconMapper;
import app.widget.WidgetUtils;
import app.log.Logger;
import org.greenrobot.eventbus.EventBus;

public class PodsService extends Service {

    /**
     * Assigned in registerBluetoothReceiver, which onCreate calls. onDestroy checks it for null
     * before unregistering.
     */
    public BroadcastReceiver bluetoothReceiver = null;
    public HeadsetController deviceManager;
    public PairingManager pairingManager;
    public HeadsetConnectionMonitor connectionMonitor;
    /**
     * Screen on and screen off both clear this flag, and only USER_PRESENT sets it again, so a
     * device found while the screen is locked is passed to onConnected with false.
     */
    public boolean autoConnect = true;
    public AirPodsScanner scanner;
    public AirPodsScanner.ScanListener scanListener;
    public PodsBinder binder;
    public BatteryReceiver batteryReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the single PodsBinder that onCreate created.
        return binder;
    }

    public StatusListener getCurrentDevice() {
        // Reads from the singleton rather than the deviceManager field. After initDeviceManager,
        // these are the same instance.
        return HeadsetController.getInstance().getStatusListener();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first because connectDevice and disconnectAll call binder methods once scanner
        // callbacks begin.
        binder = new PodsBinder();
        pairingManager = new DefaultPairingManager();
        connectionMonitor = new HeadsetConnectionMonitor(this);
        // Must come before initScanner, because scanner callbacks can reach processConnection and
        // connectDevice, which dereference deviceManager.
        initDeviceManager();
        registerBluetoothReceiver();
        initScanner();
        DeviceIconMapper.getInstance().initDecoders(this);
        initHooks();
        registerBatteryReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system recreates the service after killing it, and the intent is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        connectionMonitor.releaseMonitor();
        // The listener is removed from the singleton scanner so that it no longer calls back into
        // this destroyed service.
        scanner.stopScan();
        scanner.removeListener(scanListener);
        LocationModeWatcher.getInstance().unregister();

        if (batteryReceiver!=null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * Each method reaches the outer service's fields through the static accessors below.
     */
    public class PodsBinder extends Binder {
        public PodsService getService() {
            return PodsService.this;
        }

        public void startMonitor() {
            getConnectionMonitor(PodsService.this).startMonitoring();
        }

        public void restartScan() {
            forwardRestartScan(PodsService.this);
        }

        public void stopMonitor() {
            getConnectionMonitor(PodsService.this).stopMonitoring();
        }

        public void initMonitor() {
            getConnectionMonitor(PodsService.this).initMonitor();
        }


        public void refreshNotification() {
            getDeviceManager(PodsService.this).updateNotification(true);
        }

        public void setNotificationEnabled(boolean enabled) {
            // Enabling or disabling the notification maps to the controller's setBound.
            getDeviceManager(PodsService.this).setBound(enabled);
        }
    }

    public final void initScanner() {
        scanner = AirPodsScanner.getInstance();
        scanListener = new AirPodsScanner.ScanListener() {
            @Override
            public void onScanStateChanged() {
                forwardDisconnectAll(PodsService.this);
            }

            @Override
            public void onStateChanged(ScanData data) {
                forwardConnection(PodsService.this, data);
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                forwardConnectDevice(PodsService.this, device);
            }
        };
        // Scan callbacks reach the service only through the listener passed here.
        scanner.init(this, scanListener);
    }

    public final void connectDevice(BluetoothDevice device) {

        // Monitoring is paused while a device is connected, and disconnectAll resumes it.
        binder.stopMonitor();
        deviceManager.onConnected(this, device, autoConnect);
    }

    public final void disconnectAll() {
        binder.startMonitor();
        deviceManager.reset(this);
        // pairingManager is always set in onCreate, so the null check only matters if a caller
        // clears it.
        if (pairingManager != null) {
            pairingManager.release();
        }
    }

    public final void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_UUID);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // By Android intent-filter rules, the extra category lets intents carrying that category
        // match, while intents without a category still match the actions above.
        filter.addCategory("android.bluetooth.headset.intent.category.companyid.76");

        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A broadcast with no action is ignored.
                if (TextUtils.isEmpty(action)) return;
                switch (action) {
                    case Intent.ACTION_SCREEN_OFF:
                        autoConnect = false;
                        // Screen off also forces a notification refresh, while screen on only
                        // clears the flag.
                        getDeviceManager(PodsService.this).updateNotification(true);
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        autoConnect = false;
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        autoConnect = true;
                        break;
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        getScanner(PodsService.this).handleConnectIntent(intent);
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        getScanner(PodsService.this).handleDisconnectIntent(intent);
                        break;
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        // The default of -1 is not a bond state, so missing extras fall through,
                        // as does BOND_BONDING.
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                        switch (bondState) {
                            case BluetoothDevice.BOND_BONDED:
                                getScanner(PodsService.this).handleDelayedIntent(intent);
                                break;
                            case BluetoothDevice.BOND_NONE:
                                getScanner(PodsService.this).handleDisconnectIntent(intent);
                                break;
                        }
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // Only STATE_OFF and STATE_ON act: off drops the connection and stops
                        // scanning, and on restarts the scan. The turning states are ignored.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        if (state == BluetoothAdapter.STATE_OFF) {
                            Logger.log("BT OFF");
                            forwardDisconnectAll(PodsService.this);
                            getScanner(PodsService.this).stopScan();
                        } else if (state == BluetoothAdapter.STATE_ON) {
                            Logger.log("BT ON");
                            forwardRestartScan(PodsService.this);
                        }
                        break;
                    case BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD:
                        intent.getStringExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD);
                        break;
                }
            }
        };
        try {
            unregisterReceiver(bluetoothReceiver);
        } catch (Throwable e) {
        }
        try {
            // The three-argument overload exists from API 26, and RECEIVER_EXPORTED lets system
            // broadcasts reach the receiver. Older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(bluetoothReceiver, filter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(bluetoothReceiver, filter);
            }
        } catch (Throwable e) {
        }
    }

    public final void registerBatteryReceiver(){
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // right away.
        IntentFilter intentFilter=new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver=new BatteryReceiver();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(batteryReceiver, intentFilter, RECEIVER_EXPORTED);
        }else{
            registerReceiver(batteryReceiver,intentFilter);
        }
    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras()!=null){
                // The battery is read only while an instance of either widget provider is on the
                // home screen.
                if(WidgetUtils.isWidgetAdded(context, WidgetProvider4.class) || WidgetUtils.isWidgetAdded(context,WidgetProvider5.class)) {
                    try{
                        int level=intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
                        int scale=intent.getIntExtra(BatteryManager.EXTRA_SCALE,100);
                        // Integer division truncates: a level of 45 with a scale of 100 gives 45,
                        // and a level of 3 with a scale of 4 gives 75.
                        int percent=level*100/scale;//电池百分比数据
                        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                        //    是否在充电状态
                        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
                        HeadsetController.getInstance().setBattery(percent, isCharging);
                    }catch (Exception e){
                        e.printStackTrace();
                        AppLogger.logError(PodsService.this,e,"获取设备电量异常");
                    }

                }
            }

        }
    }

    /**
     * Static access to the flag, alongside the forwarders below.
     */
    public static void setAutoConnect(PodsService podsService, boolean autoConnect) {
        podsService.autoConnect = autoConnect;
    }

    public final void initDeviceManager() {
        deviceManager = HeadsetController.getInstance();
        deviceManager.setAppContext(PodsService.this);
        deviceManager.setNotifier(new NotificationController(this));
    }

    /**
     * Null data is dropped. Each check below that fails also returns, leaving the controller
     * unchanged.
     */
    public final void processConnection(ScanData data) {
        if (data == null) {
            return;
        }
        boolean isFromScan;
        // When a device is already held, the pairing manager resolves the data and may drop it,
        // and the result is marked as not from a scan. Otherwise only a device that the scanner
        // accepts as AirPods is adopted, and the result is marked as from a scan.
        if (deviceManager.getDevice() != null) {
            data = pairingManager.resolveDevice(data);
            if (data == null) {
                return;
            }
            isFromScan = false;
        } else {
            BluetoothDevice device = data.getDevice();
            if (device != null && scanner.isAirPods(device)) {
                deviceManager.setDevice(device);
                isFromScan = true;
            } else {
                return;
            }
        }
        // A packet that cannot be decoded stops processing, but a device adopted above stays set
        // on the controller.
        HeadsetInfo headsetInfo = DeviceIconMapper.getInstance().decodePacket(data);
        if (headsetInfo == null) {
            return;
        }
        headsetInfo.setFromScan(isFromScan);
        deviceManager.onHeadsetConnected(this,headsetInfo);
        connectionMonitor.updateAncState(headsetInfo);
        if (SettingsStore.getInstance().supportsAnc()) {
            // The decoded info is posted to EventBus with a "debug:" prefix only when ANC is
            // supported.
            EventBus.getDefault().post("debug:" + headsetInfo.toString());
        }
    }


    /**
     * These static forwarders let the anonymous listener, the receiver and the binder call into
     * the service instance.
     */
    public static void forwardConnection(PodsService podsService, ScanData data) {
        podsService.processConnection(data);
    }

    public static void forwardConnectDevice(PodsService podsService, BluetoothDevice device) {
        podsService.connectDevice(device);
    }

    public static HeadsetConnectionMonitor getConnectionMonitor(PodsService service) {
        return service.connectionMonitor;
    }

    public static void forwardDisconnectAll(PodsService podsService) {
        podsService.disconnectAll();
    }

    public static void forwardRestartScan(PodsService podsService) {
        podsService.restartScan();
    }

    public final void restartScan() {
        scanner.startScan();
    }

    public static HeadsetController getDeviceManager(PodsService service) {
        return service.deviceManager;
    }

    public static AirPodsScanner getScanner(PodsService service) {
        return service.scanner;
    }

    public final void initHooks() {
    }

    /**
     * Stored on the singleton, where getCurrentDevice reads it back.
     */
    public void saveDeviceInfo(StatusListener statusListener) {
        HeadsetController.getInstance().setStatusListener(statusListener);
    }
}
