/*
 * Exercises headset detection in PodsService. A Bluetooth connect broadcast from a device whose
 * name the service accepts makes it record the device and start a BLE scan. Each manufacturer
 * advertisement fed to that scan's callback is decoded into a HeadsetInfo, stored in
 * HeadsetController and passed to the registered listener. The static helpers runningService,
 * connect, advertise and frame are package-visible so other tests can drive the same path. connect
 * must come before advertise, since advertise feeds the first registered scan callback.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.service.killself.KillSelfService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.airpods.AirPodsScanner;
import app.headset.HeadsetInfo;
import app.listener.StatusListener;
import app.settings.HeadsetController;
import app.settings.SettingsStore;

/** The service, started as the app starts it, turns an advertisement into the HeadsetInfo the displays get. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Holds a clone of each delivered HeadsetInfo in arrival order, so every entry keeps the
     * values of its own frame.
     */
    private final List<HeadsetInfo> received = new ArrayList<>();
    private ServiceController<PodsService> service;

    @Before
    public void startService() {
        service = runningService();
        // From here on, the service delivers decoded infos to the RecordingListener; registering
        // it after a frame would leave received short.
        service.get().saveDeviceInfo(new RecordingListener());
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /** Creates the headset service with Bluetooth and location on, no headset yet and left and right unswapped. */
    static ServiceController<PodsService> runningService() {
        // Set before create so the service starts with Bluetooth and location both on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        // Resets singleton state that a previous test may have left, such as a swap or a
        // remembered device.
        SettingsStore.getInstance().setSwapLeftRight(false);
        HeadsetController.getInstance().setDevice(null);
        return Robolectric.buildService(PodsService.class).create();
    }

    static BluetoothDevice connect(String name) {
        // Every call uses the same address, so repeated connects in one test yield the same
        // device, with the last name set winning.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName(name);
        // The ACL_CONNECTED broadcast is what the service reacts to; idling the main looper for
        // 200 ms lets the receiver, and any work it posts, run before returning.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return device;
    }

    /** Feeds one advertisement with the manufacturer data of the given company to the running scan. */
    static void advertise(BluetoothDevice device, int company, int... payload) {
        // Builds one advertising data structure. The length byte counts the type byte, the two
        // company bytes and the payload. 0xFF is the manufacturer-specific data type, and the
        // company ID follows low byte first. For company 0x004C and a 27-value frame this gives
        // 30, 0xFF, 0x4C, 0x00, then the frame.
        byte[] raw = new byte[payload.length + 4];
        raw[0] = (byte) (payload.length + 3);
        raw[1] = (byte) 0xFF;
        raw[2] = (byte) company;
        raw[3] = (byte) (company >> 8);
        for (int i = 0; i < payload.length; i++) raw[i + 4] = (byte) payload[i];
        // parseFromBytes is not public API, so it is called reflectively to get a ScanRecord
        // holding the payload under the company ID.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, raw));
        // Takes the first callback the shadow scanner holds; with no scan running this throws, so
        // a headset must be connected first.
        ScanCallback callback = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // -50 is the RSSI, and the timestamp is the current elapsed-realtime clock.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos()));
    }

    /** A proximity-pairing frame: left is the primary bud (status 0x22), levels and charging nibbles as given. */
    static int[] frame(int levels, int chargingAndCase) {
        // Only the eight head values are set; indices 8 to 26 stay zero.
        int[] data = new int[27];
        int[] head = {0x07, 0x19, 0x01, 0x0E, 0x20, 0x22, levels, chargingAndCase};
        System.arraycopy(head, 0, data, 0, head.length);
        return data;
    }

    private HeadsetInfo last() {
        return received.get(received.size() - 1);
    }

    @Test
    public void anEarbudFrameReachesTheControllerAndTheListener() {
        BluetoothDevice device = connect("AirPods Pro");
        // right 7 (high nibble), left 9 (primary, low nibble); right and case charging, case 5
        advertise(device, 0x004C, frame(0x79, 0x65));

        // Trace: in 0x79 the high nibble 7 gives right 70 and the low nibble 9 gives left 90. In
        // 0x65 the low nibble 5 gives case 50, and the high nibble 6 carries the charging flags
        // (right and case, not left). The model 14 matches the 0x0E in the frame head.
        HeadsetInfo info = HeadsetController.getInstance().getHeadsetInfo();
        // Exactly one delivery for one frame, and the controller's info equals that delivery.
        assertEquals(1, received.size());
        assertTrue(info.sameAs(last()));
        assertEquals(90, info.getLeftBattery());
        assertEquals(70, info.getRightBattery());
        assertEquals(50, info.getCaseBattery());
        assertFalse(info.isLeftCharging());
        assertTrue(info.isRightCharging());
        assertTrue(info.isCaseCharging());
        assertTrue(info.isLeftInEar());
        assertEquals(14, info.getModel());
    }

    @Test
    public void noInfoAfterAFrameLeavesTheControllerWithoutLevels() {
        advertise(connect("AirPods Pro"), 0x004C, frame(0x79, 0x65));
        // Reporting a null info to the controller after a frame clears the levels, so isValid
        // turns false.
        HeadsetController.getInstance().onHeadsetConnected(app, null);
        assertFalse(HeadsetController.getInstance().getHeadsetInfo().isValid());
    }

    @Test
    public void decodingKeepsUnknownLevelsAndHonoursTheSwapSetting() {
        BluetoothDevice device = connect("AirPods Pro");
        // In 0xF9 the right nibble F, and in 0x0F the case nibble F, come out as NO_BATTERY rather
        // than being scaled, while left 9 still gives 90.
        advertise(device, 0x004C, frame(0xF9, 0x0F));
        assertEquals(90, last().getLeftBattery());
        assertEquals(HeadsetInfo.NO_BATTERY, last().getRightBattery());
        assertEquals(HeadsetInfo.NO_BATTERY, last().getCaseBattery());

        // The swap setting takes effect on the very next advertisement without reconnecting.
        SettingsStore.getInstance().setSwapLeftRight(true);
        // the primary (left) bud's charging and in-ear flags move to the right with the levels
        advertise(device, 0x004C, frame(0x79, 0x15));
        // Unswapped, 0x79 would give left 90 and right 70; swapped, the two levels trade places.
        assertEquals(70, last().getLeftBattery());
        assertEquals(90, last().getRightBattery());
        assertFalse(last().isLeftCharging());
        assertTrue(last().isRightCharging());
        assertFalse(last().isLeftInEar());
        assertTrue(last().isRightInEar());
    }

    @Test
    public void aBeaconFrameIsDecodedToo() {
        BluetoothDevice device = connect("AirPods");
        // A 17-value frame of the other layout. Index 12 holds right 60, with the 0x80 bit marking
        // it as charging. Index 13 holds left 40 with that bit clear. The 0x7F at index 14 comes
        // out as NO_BATTERY for the case.
        int[] beacon = new int[17];
        beacon[0] = 0x07;
        beacon[1] = 0x0F;
        beacon[3] = 0x02;
        beacon[12] = 0x80 | 60;
        beacon[13] = 40;
        beacon[14] = 0x7F;
        advertise(device, 0x004C, beacon);
        assertEquals(40, last().getLeftBattery());
        assertEquals(60, last().getRightBattery());
        assertTrue(last().isRightCharging());
        assertEquals(HeadsetInfo.NO_BATTERY, last().getCaseBattery());
    }

    @Test
    public void aFrameOfAnotherCompanyChangesNothing() {
        BluetoothDevice device = connect("AirPods Pro");
        // The same frame under a different company ID is ignored, so nothing is delivered.
        advertise(device, 0x0075, frame(0x79, 0x65));
        assertTrue(received.isEmpty());
    }

    @Test
    public void anEarbudConnectStartsTheScanAndAnotherDeviceDoesNot() throws Exception {
        // A name the service does not accept leaves no device recorded and no scan callback
        // registered.
        connect("Car stereo");
        assertNull(HeadsetController.getInstance().getDevice());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        // This name is accepted, so the device is recorded and exactly one scan callback is
        // registered.
        BluetoothDevice device = connect("My AirPods");
        assertEquals(device, HeadsetController.getInstance().getDevice());
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
        // the scan's time limit is a WorkManager job that stops it
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("scanning_work").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // stopScan clears the scanning flag at once, without waiting for the scheduled job.
        assertTrue(AirPodsScanner.getInstance().isScanning());
        AirPodsScanner.getInstance().stopScan();
        assertFalse(AirPodsScanner.getInstance().isScanning());
    }

    @Test
    public void killSelfServiceRestartsTheServiceAfterTheDelayAndStops() {
        // The Delayed extra of 500 ms sets how long the service waits before starting PodsService
        // again.
        ServiceController<KillSelfService> killSelf = Robolectric.buildService(KillSelfService.class,
                new Intent(app, KillSelfService.class).putExtra("Delayed", 500L)).create();
        // START_REDELIVER_INTENT asks the system to redeliver the last intent if the process is
        // killed.
        assertEquals(Service.START_REDELIVER_INTENT, killSelf.get().onStartCommand(killSelf.getIntent(), 0, 1));
        // At 400 ms nothing has started; the next 100 ms reaches the 500 ms delay, when
        // PodsService starts and the service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(PodsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(killSelf.get()).isStoppedBySelf());
        // a restart after the process was killed may bring no intent
        killSelf.get().onStartCommand(null, Service.START_FLAG_REDELIVERY, 2);
        // Even with a null intent, PodsService is started again within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(PodsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Only onHeadsetInfo records anything; every other callback does nothing, and isNameSet always
     * answers true.
     */
    private class RecordingListener implements StatusListener {
        @Override
        public void onHeadsetInfo(HeadsetInfo info) {
            // clone returns Object, hence the cast.
            received.add((HeadsetInfo) info.clone());
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStateChanged() {
        }

        @Override
        public boolean isNameSet() {
            return true;
        }

        @Override
        public void setDeviceName(String name) {
        }

        @Override
        public void close() {
        }
    }
}
