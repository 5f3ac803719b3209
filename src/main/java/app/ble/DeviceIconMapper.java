/*
 * Sends scanned packets to a decoder and maps type codes to icon drawables. decodePacket first
 * runs isValidPacket, which reads byte 3 as the type and compares it with the mode held by
 * SettingsStore. It then uses byte 1 to choose a decoder: 25 goes to the default or the beacon
 * decoder depending on the mode flag, and any other value records the device with
 * HeadsetController and goes to the beacon decoder. getInstance returns one shared instance, and
 * initDecoders should run before decoding so the two decoders have log sinks.
 */
package app.ble;

import android.content.Context;

import app.bluetooth.scan.ScanData;
import app.headset.HeadsetInfo;
import app.log.ContextLogger;
import app.settings.HeadsetController;
import app.settings.SettingsStore;

import com.zalrelia.podstool.R;
import java.util.ArrayList;
import java.util.List;

public class DeviceIconMapper {

    /**
     * Type codes compared with byte 3 in isValidPacket; each _B constant repeats the value of the
     * constant before it.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_15_B = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_19_B = 19;
    public static final int CODE_2 = 2;
    public static final int CODE_20 = 20;
    public static final int CODE_25 = 25;
    public static final int CODE_25_B = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_29 = 29;
    public static final int CODE_3 = 3;
    public static final int CODE_31 = 31;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_9 = 9;
    public static DeviceIconMapper instance;

    public final int protocolVersion = 3;
    /**
     * Used for packets whose byte 1 is 25 when the mode flag is 0; beaconDecoder handles every
     * other decoded packet.
     */
    public Decoder defaultDecoder = new PrimaryDecoder();
    public Decoder beaconDecoder = new BeaconDecoder();
    public List<Integer> supportedTypes;

    public static int getIconResId(int type) {
        // Some codes share a drawable (25 and 27; 14, 20 and 36), and any unlisted code, including
        // 15, falls back to the drawable used for 2.
        switch (type) {
            case 5:
                return R.drawable.beatsx_2;
            case 6:
                return R.drawable.beats_solo_3;
            case 9:
                return R.drawable.beats_studio_3;
            case 10:
                return R.drawable.airpods_max_2;
            case 11:
                return R.drawable.powerbestspro;
            case 12:
                return R.drawable.beats_solo_pro;
            case 13:
                return R.drawable.powerbeats_4_2;
            case 25:
            case 27:
                return R.drawable.airpods4;
            case 19:
                return R.drawable.air_pods_3;
            case 16:
                return R.drawable.beatsflex_2;
            case 17:
                return R.drawable.beats_studio_buds_left;
            case 18:
                return R.drawable.beats_fit_pro_left;
            case 14:
            case 20:
            case 36:
                return R.drawable.air_pods_pro;
            case 2:
                return R.drawable.air_pods_1;
            case 3:
                return R.drawable.powerbeats_3_2;
            case 31:
                return R.drawable.airpods_max_usb_c_gold_2;
            case 39:
                return R.drawable.airpodspro3_left_right;
            default:
                return R.drawable.air_pods_1;
        }
    }

    public static DeviceIconMapper getInstance() {
        // The lock is taken only while no instance exists; the second check keeps two threads that
        // both saw null from each building one.
        if (instance == null) {
            synchronized (DeviceIconMapper.class) {
                if (instance == null) {
                    instance = new DeviceIconMapper();
                }
            }
        }
        return instance;
    }

    public static boolean isOtherType(byte[] packet) {
        // The exact negation of isPrimaryType, so each packet is one or the other.
        return !isPrimaryType(packet);
    }

    public static boolean isIgnoredType(int type) {
        // True for nine codes, all of which are also in supportedTypes.
        return type == 3 || type == 16 || type == 31 || type == 5 || type == 6 || type == 9 || type == 10 || type == 12 || type == 13;
    }

    public static boolean isPrimaryType(byte[] packet) {
        // Reads byte 1, so a packet shorter than two bytes throws; decodePacket only calls this
        // after isValidPacket has rejected packets under four bytes.
        return packet[1] == 25;
    }

    public DeviceIconMapper() {
        // Twenty-one codes accepted by isSupported; their order does not affect the result.
        this.supportedTypes = new ArrayList<>();
        this.supportedTypes.add(2);
        this.supportedTypes.add(15);
        this.supportedTypes.add(19);
        this.supportedTypes.add(25);
        this.supportedTypes.add(27);
        this.supportedTypes.add(14);
        this.supportedTypes.add(20);
        this.supportedTypes.add(39);
        this.supportedTypes.add(36);
        this.supportedTypes.add(3);
        this.supportedTypes.add(13);
        this.supportedTypes.add(5);
        this.supportedTypes.add(9);
        this.supportedTypes.add(17);
        this.supportedTypes.add(18);
        this.supportedTypes.add(11);
        this.supportedTypes.add(6);
        this.supportedTypes.add(12);
        this.supportedTypes.add(16);
        this.supportedTypes.add(10);
        this.supportedTypes.add(31);
    }

    /**
     * Each decoder gets its own ContextLogger; before this call their log calls do nothing.
     */
    public void initDecoders(Context context) {
        defaultDecoder.setLogger(new ContextLogger(context));
        beaconDecoder.setLogger(new ContextLogger(context));
    }

    public final boolean isSupported(int type) {
        // Linear scan over the boxed codes; an empty list would make every type unsupported.
        for (Integer next : this.supportedTypes) {
            if (type == next.intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether the packet's type (byte 3) matches the selected mode.
     */
    public final boolean isValidPacket(byte[] packet) {
        // Byte 3 is read below, so shorter packets are rejected before any setting is read.
        if (packet.length < 4) return false;
        int mode = SettingsStore.getInstance().getMode();
        // Mode 0 accepts every packet of at least four bytes.
        if (mode == 0) {
            return true;
        }
        // A signed byte: values 128 and above read as negative and match none of the positive
        // codes.
        byte packetType = packet[3];
        // When volume sync is supported, a type outside supportedTypes passes in every mode, for
        // example type 7 with mode 1; a listed type must still match the mode.
        if (SettingsStore.getInstance().supportsVolumeSync() && !isSupported(packetType)) {
            return true;
        }

        // Mode numbers are not packet types; mode 8 accepts type 6, for example. Modes 4 and 6,
        // and any unlisted mode, reject every packet.
        switch (mode) {
            case 1:
                return packetType == 2;
            case 2:
                return packetType == 15;
            case 3:
                return packetType == 14;
            case 4:
            case 6:
            default:
                return false;
            case 5:
                // Mode 5 is the only mode that accepts two types.
                return packetType == CODE_2
                        || packetType == CODE_15;
            case 7:
                return packetType == CODE_14;
            case 8:
                return packetType == CODE_6;
            case 9:
                return packetType == CODE_5;
            case 10:
                return packetType == CODE_9;
            case 11:
                return packetType == CODE_11;
            case 12:
                return packetType == CODE_3;
            case 13:
                return packetType == CODE_13;
            case 14:
                return packetType == CODE_12;
            case 15:
                return packetType == CODE_16;
            case 16:
            case 29:
                return packetType == CODE_10;
            case 17:
            case 19:
                return packetType == CODE_19;
            case 18:
                return packetType == CODE_17;
            case 20:
                return packetType == CODE_18;
            case 21:
            case 22:
                return packetType == CODE_20;
            case 23:
            case 24:
                return packetType == CODE_36;
            case 25:
            case 27:
                return packetType == CODE_25;
            case 26:
            case 28:
                return packetType == CODE_27;
            case 30:
            case 31:
                return packetType == CODE_31;
            case 32:
            case 33:
                return packetType == CODE_39;
        }
    }

    public HeadsetInfo decodePacket(ScanData scanData) {
        // Packets that are too short or do not match the mode give null without decoding.
        if (!isValidPacket(scanData.getData())) {
            return null;
        }

        if (isPrimaryType(scanData.getData())) {
            // Mode flag 0 keeps packets whose byte 1 is 25 on the default decoder; any other flag
            // sends them to the beacon decoder.
            if (SettingsStore.getInstance().getModeFlag() == 0) {
                return defaultDecoder.decode(scanData.getData());
            }
            return beaconDecoder.decode(scanData.getData());

        } else if (isOtherType(scanData.getData())) {
            if (scanData.getDevice() != null) {
                // The device is recorded before decoding, so it is set even when decoding then
                // returns null.
                HeadsetController.getInstance().setDevice(scanData.getDevice());
            }
            return beaconDecoder.decode(scanData.getData());

        } else {
            return null;
        }
    }
}
