/*
 * Maps the device manufacturer string to the type code. Lowercasing with Locale.ROOT keeps the
 * match independent of the phone's language, so "HONOR" and "honor" both give 1.
 */
package rom;

import android.os.Build;

import java.util.Locale;

/**
 * The phone maker's system, for the background pop-up help text: 1 Huawei/Honor, 2 Xiaomi,
 * 4 vivo, 5 ZTE, 0 any other.
 */
public class RomInfo {

    public int getRomType() {
        switch (Build.MANUFACTURER.toLowerCase(Locale.ROOT)) {
            case "huawei":
            case "honor":
                return 1;
            case "xiaomi":
                return 2;
            case "vivo":
                return 4;
            case "zte":
                return 5;
            default:
                return 0;
        }
    }
}
