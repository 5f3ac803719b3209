/*
 * Support means the MediaSessionManager system service is present; getSystemService gives null
 * when the phone lacks it.
 */
package util;

import android.content.Context;
import android.media.session.MediaSessionManager;

public class DeviceSupport {
    /**
     * Whether the phone offers the media sessions the ear-detection monitor follows.
     */
    public static boolean isSupported(Context context) {
        return context.getSystemService(MediaSessionManager.class) != null;
    }
}
