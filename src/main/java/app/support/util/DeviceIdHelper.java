/*
 * Returns ANDROID_ID when it is set and otherwise the UUID stored under device_id in the podstool
 * preferences, creating and storing it on first use.
 */
package app.support.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.support.prefs.PreferenceStore;

/**
 * The id this phone is known by on the app server: ANDROID_ID, or where the system has none, a
 * random id made once and kept.
 */
public class DeviceIdHelper {
    private static final String KEY_DEVICE_ID = "device_id";

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isEmpty covers both a null and an empty ANDROID_ID.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        PreferenceStore store = new PreferenceStore(context, "podstool");
        id = store.getString(KEY_DEVICE_ID);
        // Empty means nothing is stored yet, since the store reads an absent string as empty.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            store.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    public static String getProductType() {
        // The system's product name, from Build.
        return Build.PRODUCT;
    }
}
