/*
 * Wraps a private SharedPreferences file named by the caller; every getter reads straight from it
 * and every put writes one key.
 */
package app.support.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file. Strings read as "" and longs as 0 when absent.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        // The same name in two instances opens the same file, so they share data.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, Boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // a put already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public Long getLong(String key) {
        // An absent key reads as 0, the same as a stored 0, so callers cannot tell them apart.
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, Long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
