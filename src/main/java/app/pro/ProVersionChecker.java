/*
 * Answers from the settings store singleton alone, so the result reflects the unlock as it stands
 * at the moment of the call.
 */
package app.pro;

import android.content.Context;

import app.settings.SettingsStore;

/**
 * Whether the pro version is unlocked: the same stored unlock that SettingsStore.supportsGestures
 * answers from.
 */
public class ProVersionChecker {
    public static boolean isProVersion(Context context) {
        return SettingsStore.getInstance().supportsGestures();
    }
}
