/*
 * Persists Dynamic Island settings in a named preference store: an on switch, a lock-screen flag
 * and three DIParams sets kept as JSON strings. A single shared instance is reached through
 * getInstance, and init must run before any accessor because the store is created there. Each
 * params getter parses its stored JSON. When parsing yields null, the getter builds a default,
 * saves it and returns it, so later reads see the same values.
 */
package app.island;

import app.island.defaults.DynamicIslandDefaults;

import android.content.Context;

import com.mivorio.dynamicisland.bean.DIParams;

import app.util.JsonUtils;

import app.support.prefs.PreferenceStore;

public class IslandSettings {

    public IslandSettings() {
    }

    /**
     * Volatile, as the double-checked locking in getInstance requires, so another thread cannot
     * see a partly built instance.
     */
    public static volatile IslandSettings instance;

    public static IslandSettings getInstance() {
        if (instance == null) {
            synchronized (IslandSettings.class) {
                if (instance == null) {
                    instance = new IslandSettings();
                }
            }
        }
        return instance;
    }

    public String prefsName = "DynamicIsland";

    /**
     * Null until init runs, and every accessor uses it directly.
     */
    public PreferenceStore prefs;

    /**
     * These key strings are what is written to storage, so renaming one loses any value saved
     * under the old key.
     */
    public final String keyOpen = "open";
    public final String keyDisplayParams = "d_d_p";
    public final String keyHomeParams = "d_h_p";
    public final String keyCompactParams = "d_c_p";
    public final String keyLockState = "d_l_s";

    public void init(Context context) {
        prefs = new PreferenceStore(context, prefsName);
    }


    public void setOpen(boolean on) {
        prefs.putBoolean(keyOpen, on);
    }

    public boolean isOpen() {
        return prefs.getBoolean(keyOpen, Boolean.FALSE);
    }

    public void saveDisplayParams(DIParams params) {
        prefs.putString(keyDisplayParams, JsonUtils.toJson(params));
    }

    public void saveHomeParams(DIParams params) {
        prefs.putString(keyHomeParams, JsonUtils.toJson(params));
    }

    public void saveCompactParams(DIParams params) {
        prefs.putString(keyCompactParams, JsonUtils.toJson(params));
    }

    public DIParams getDisplayParams() {
        String json = prefs.getString(keyDisplayParams);
        DIParams params = JsonUtils.fromJson(json, DIParams.class);
        if (params == null) {
            params = DynamicIslandDefaults.createDefaultDisplay();
            // Saved through the shared instance, which is the same object as this one when callers
            // go through getInstance.
            getInstance().saveDisplayParams(params);
        }
        return params;
    }

    public DIParams getHomeParams(Context context) {
        String json = prefs.getString(keyHomeParams);
        DIParams params = JsonUtils.fromJson(json, DIParams.class);
        if (params == null) {
            // Home params fall back to the same compact default that getCompactParams uses, but
            // each set is then saved under its own key.
            params = DynamicIslandDefaults.createDefaultCompact(context);
            getInstance().saveHomeParams(params);
        }
        return params;
    }

    public DIParams getCompactParams(Context context) {
        String json = prefs.getString(keyCompactParams);
        DIParams params = JsonUtils.fromJson(json, DIParams.class);
        if (params == null) {
            params = DynamicIslandDefaults.createDefaultCompact(context);
            getInstance().saveCompactParams(params);
        }
        return params;
    }

    public void setLockScreen(boolean lock) {
        prefs.putBoolean(keyLockState, lock);
    }

    public boolean isLockScreen() {
        return prefs.getBoolean(keyLockState, Boolean.FALSE);
    }

}
