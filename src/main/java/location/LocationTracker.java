/*
 * Each fix overwrites the stored place of the connected device, so only the latest fix is kept per
 * address, and other devices' entries stay in the map. reset opens a session and release closes
 * it.
 */
package location;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

import com.google.gson.Gson;
import com.mivorio.locationbase.bean.LocationRecordBean;

import java.util.Map;

import app.permission.AlarmPermissionUtils;
import app.settings.AppSettings;
import app.settings.HeadsetController;

/**
 * Records the phone's fixes as the last place of the connected headset, under its address. A
 * session is done with its first GPS fix; a released tracker records nothing.
 */
public class LocationTracker {
    private boolean released;

    /** Returns true when the session is done and the caller may stop locating. */
    public boolean record(Location location, boolean isGps) {
        // After release, every call reports the session as done without writing, so the caller
        // stops locating.
        if (released) return true;
        BluetoothDevice device = HeadsetController.getInstance().getDevice();
        // With no connected device, nothing is stored and locating goes on.
        if (device == null) return false;
        Gson gson = new Gson();
        LocationRecordBean record = new LocationRecordBean(location.getLatitude(), location.getLongitude(),
                location.getAccuracy(), System.currentTimeMillis(),
                HeadsetController.getInstance().getHeadsetInfo().getModel());
        Map<String, String> records = AlarmPermissionUtils.getLocationRecords();
        // Keyed by device address, so there is one entry per headset; the whole map is saved again
        // as JSON.
        records.put(device.getAddress(), gson.toJson(record));
        AppSettings.getInstance().setDeviceLabel(gson.toJson(records));
        // Example: a network fix is stored and returns false; a later GPS fix overwrites it and
        // returns true.
        return isGps;
    }

    public void reset() {
        released = false;
    }

    public void release() {
        released = true;
    }
}
