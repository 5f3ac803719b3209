/*
 * Shared helpers for packet decoders: bytes become uppercase hex, hex becomes a string of '0' and
 * '1' characters, and subclasses read flags and fields from that string by bit position. Logging
 * only reaches a LogSink after setLogger has installed one. pickStrongest keeps a list of recent
 * scan results for each instance across calls and picks the one with the highest RSSI.
 */
package app.ble;

import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import app.log.LogSink;

import java.nio.CharBuffer;
import java.util.ArrayList;

public abstract class AbstractDecoder implements Decoder {

    public static final long EXPIRY_NANOS = 10000000000L;
    public final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };
    public LogSink logger;
    /**
     * Shared across pickStrongest calls; an entry stays here until a later call finds it expired.
     */
    public ArrayList<ScanResult> scanResults = new ArrayList<>();
    public final String tag = AbstractDecoder.class.getSimpleName();

    @Override
    public void setLogger(LogSink logger) {
        this.logger = logger;
    }

    public void onPacket(byte[] data) {

    }

    /**
     * Expands each hex digit into its four bits.
     */
    public StringBuilder toBinary(StringBuilder hex) {
        // Each hex digit adds four characters, most significant bit first, so "A7" becomes
        // "10100111"; index 0 is the top bit of the first byte.
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            char digit = hex.charAt(i);
            appendNibble(ret, digit);
        }
        return ret;
    }

    public boolean isBitSet(StringBuilder binary, int index) {
        // Throws if index is at or past the end of the string, so the bit string must be long
        // enough for every position a caller reads.
        return binary.charAt(index) == '1';
    }

    /**
     * Any character other than 0-9 and A-F, including lowercase letters, maps to 0.
     */
    public int nibbleValue(char digit) {
        switch (digit) {
            case '0':
                return 0;
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case 'A':
                return 10;
            case 'B':
                return 11;
            case 'C':
                return 12;
            case 'D':
                return 13;
            case 'E':
                return 14;
            case 'F':
                return 15;
            default:
                return 0;
        }
    }

    /**
     * Appends to the given builder and returns that same builder; any character outside 0-9 and
     * A-F appends 0000, matching nibbleValue.
     */
    public final StringBuilder appendNibble(StringBuilder builder, char digit) {
        switch (digit) {
            case '0':
                builder.append("0000");
                break;
            case '1':
                builder.append("0001");
                break;
            case '2':
                builder.append("0010");
                break;
            case '3':
                builder.append("0011");
                break;
            case '4':
                builder.append("0100");
                break;
            case '5':
                builder.append("0101");
                break;
            case '6':
                builder.append("0110");
                break;
            case '7':
                builder.append("0111");
                break;
            case '8':
                builder.append("1000");
                break;
            case '9':
                builder.append("1001");
                break;
            case 'A':
                builder.append("1010");
                break;
            case 'B':
                builder.append("1011");
                break;
            case 'C':
                builder.append("1100");
                break;
            case 'D':
                builder.append("1101");
                break;
            case 'E':
                builder.append("1110");
                break;
            case 'F':
                builder.append("1111");
                break;
            default:
                builder.append("0000");
                break;
        }
        return builder;
    }

    public StringBuilder toHex(byte[] bytes, int length) {
        // A negative length means the whole array; a length larger than the array throws
        // ArrayIndexOutOfBoundsException.
        if (length < 0) {
            length = bytes.length;
        }
        char[] charBuffer = new char[length * 2];
        for (int i = 0; i < length; i++) {
            int charIndex = i * 2;
            // The byte is masked to an unsigned value before shifting, so byte 0xA7 (-89) gives
            // index 10 ('A') here, and the low nibble gives 7.
            charBuffer[charIndex] = this.hexDigits[(bytes[i] & 255) >>> 4];
            charBuffer[charIndex + 1] = this.hexDigits[bytes[i] & 15];
        }
        return new StringBuilder(CharBuffer.wrap(charBuffer));
    }

    public void log(String message) {
        if ((this.logger != null) && (this.logger.isEnabled())) {
            this.logger.log(message);
        }
    }

    /**
     * Drops results older than ten seconds and returns the strongest remaining one,
     * preferring the given result when it comes from the same device.
     */
    public final ScanResult pickStrongest(ScanResult result) {
        ScanResult ret = null;
        // The new result joins the list before the loop, so it is compared with the stored ones;
        // when every entry has expired, including this one, the method returns null.
        scanResults.add(result);
        for (int i = 0; i < scanResults.size(); i++) {
            // Both values come from the elapsed-since-boot clock, so the difference is the
            // result's age.
            long since = SystemClock.elapsedRealtimeNanos() - scanResults.get(i).getTimestampNanos();
            if (since > EXPIRY_NANOS) {
                scanResults.remove(i);
                // Stepping back after remove stops the element that shifted into slot i from being
                // skipped.
                i--;
                continue;
            }
            // Higher RSSI wins, for example -55 beats -70; on a tie the earlier entry is kept.
            if (ret == null || ret.getRssi() < scanResults.get(i).getRssi()) {
                ret = scanResults.get(i);
            }
        }
        if (ret != null) {
            // When the winner has the same device address as the new result, the object just
            // passed in is returned instead of the stored one.
            if (ret.getDevice().getAddress().equals(result.getDevice().getAddress())) {
                ret = result;
            }
        }
        return ret;
    }
}
