/*
 * Turns one raw frame into a HeadsetInfo: it reads the status byte and the level and charging hex
 * digits, then maps the primary and secondary buds to left and right. Any exception during
 * decoding is printed and yields null, so callers must handle a null result.
 */
package app.ble;

import app.headset.HeadsetInfo;
import app.settings.SettingsStore;

/**
 * Decodes the standard proximity-pairing frame (type 0x07, length 0x19): data[3] is the model,
 * data[5] the status byte, data[6] the two bud levels as nibbles and data[7] the charging bits
 * (high nibble) and the case level (low nibble). A nibble of 0-10 is tens of percent; anything
 * else is unknown.
 */
public class PrimaryDecoder extends AbstractDecoder {

    public final int packetLength = 27;
    /** Status bit: the primary bud is the left one, so the level nibbles are not flipped. */
    public final int primaryLeftBit = 0x20;
    public final int primaryInEarBit = 0x02;
    public final int secondaryInEarBit = 0x08;

    @Override
    public HeadsetInfo decode(byte[] data) {
        try {
            // Nibbles are read by their position in this string; per the layout above, characters
            // 12 and 13 are the halves of data[6], and 14 and 15 are the halves of data[7].
            StringBuilder hex = toHex(data, packetLength);
            log(hex.substring(0, 16));
            HeadsetInfo info = new HeadsetInfo();
            int status = data[5] & 0xFF;
            boolean primaryLeft = (status & primaryLeftBit) != 0;
            int primaryLevel = toPercent(nibbleValue(hex.charAt(13)));
            int secondaryLevel = toPercent(nibbleValue(hex.charAt(12)));
            int charging = nibbleValue(hex.charAt(14));
            // In the charging nibble, bit 0x01 is the primary bud, 0x02 the secondary and 0x04 the
            // case, so nibble 5 means the primary bud and the case are charging.
            boolean primaryCharging = (charging & 0x01) != 0;
            boolean secondaryCharging = (charging & 0x02) != 0;
            boolean primaryInEar = (status & primaryInEarBit) != 0;
            boolean secondaryInEar = (status & secondaryInEarBit) != 0;
            // As in BeaconDecoder, the swap setting turns the sides around once more.
            if (primaryLeft ^ SettingsStore.getInstance().isSwapLeftRight()) {
                info.setLeftBattery(primaryLevel);
                info.setRightBattery(secondaryLevel);
                info.setLeftCharging(primaryCharging);
                info.setRightCharging(secondaryCharging);
                info.setInEar(primaryInEar, secondaryInEar);
            } else {
                info.setLeftBattery(secondaryLevel);
                info.setRightBattery(primaryLevel);
                info.setLeftCharging(secondaryCharging);
                info.setRightCharging(primaryCharging);
                info.setInEar(secondaryInEar, primaryInEar);
            }
            info.setCaseBattery(toPercent(nibbleValue(hex.charAt(15))));
            info.setCaseCharging((charging & 0x04) != 0);
            info.setPaired(data[2] == 0x01);
            info.setOtherType(DeviceIconMapper.isOtherType(data));
            info.setModelType(data[3]);
            return info;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public final int toPercent(int nibble) {
        // Nibble 7 becomes 70 and 10 becomes 100; 11 to 15 become NO_BATTERY.
        return nibble <= 10 ? nibble * 10 : HeadsetInfo.NO_BATTERY;
    }
}
