/*
 * Decodes a 17-byte packet into HeadsetInfo by reading single flags and 7-bit fields from its bit
 * string. Bud readings go to left or right according to the paired flag and the user's swap
 * setting. Any exception, such as one from a packet shorter than 17 bytes, is printed and gives
 * null.
 */
package app.ble;

import app.headset.HeadsetInfo;
import app.settings.SettingsStore;

public class BeaconDecoder extends AbstractDecoder {

    public final int packetLength = 17;
    public final String simpleName = BeaconDecoder.class.getSimpleName();
    public final int unknownMarker = 127;

    @Override
    public HeadsetInfo decode(byte[] data) {
        try {
            StringBuilder hex = toHex(data, packetLength);
            StringBuilder binary = toBinary(hex);
            // Logs the first ten hex characters, which are the first five bytes.
            log(hex.substring(0, 10));
            HeadsetInfo info = new HeadsetInfo();
            boolean paired = readPairedFlag(binary);
            info.setPaired(paired);
            // The two sides are swapped when exactly one of the flags is set
            if (paired ^ SettingsStore.getInstance().isSwapLeftRight()) {
                info.setLeftBattery(readFirstBudLevel(binary));
                info.setRightBattery(readSecondBudLevel(binary));
                info.setLeftCharging(readFirstBudCharging(binary));
                info.setRightCharging(readSecondBudCharging(binary));
            } else {
                info.setLeftBattery(readSecondBudLevel(binary));
                info.setRightBattery(readFirstBudLevel(binary));
                info.setLeftCharging(readSecondBudCharging(binary));
                info.setRightCharging(readFirstBudCharging(binary));
            }
            info.setCaseBattery(readCaseLevel(binary));
            info.setCaseCharging(readCaseCharging(binary));
            info.setOtherType(DeviceIconMapper.isOtherType(data));
            // Byte 3 is the same type byte that DeviceIconMapper compares with the selected mode.
            info.setModelType(data[3]);
            return info;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public final int readBitField(StringBuilder binary, int index) {
        // Reads seven bits from index onward as an unsigned number; with index 97 this is the low
        // seven bits of byte 12, whose top bit (96) is the charging flag read separately.
        return Integer.parseInt(binary.substring(index, index + 7), 2);
    }

    public final int readCaseLevel(StringBuilder binary) {
        return toPercent(readBitField(binary, 113));
    }

    public final int readFirstBudLevel(StringBuilder binary) {
        return toPercent(readBitField(binary, 97));
    }

    public final int readSecondBudLevel(StringBuilder binary) {
        return toPercent(readBitField(binary, 105));
    }

    public final int toPercent(int num) {
        // All seven bits set means no reading; values from 101 to 126 are clamped, so 110 becomes
        // 100.
        if (num == unknownMarker) return HeadsetInfo.NO_BATTERY;
        return num > 100 ? 100 : num;
    }

    public final boolean readCaseCharging(StringBuilder binary) {
        return isBitSet(binary, 112);
    }

    public final boolean readFirstBudCharging(StringBuilder binary) {
        return isBitSet(binary, 96);
    }

    public final boolean readSecondBudCharging(StringBuilder binary) {
        return isBitSet(binary, 104);
    }

    public final boolean readPairedFlag(StringBuilder binary) {
        // Bit 90 is the third-highest bit of byte 11, mask 0x20.
        return isBitSet(binary, 90);
    }
}
