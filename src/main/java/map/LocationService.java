/*
 * Map operations that the find-headset screen drives: the phone's own place, the headset's marker
 * with an icon resource and optional detail, camera moves, a reset and the map's visibility.
 */
package map;

import android.location.Location;

import com.mivorio.locationbase.bean.DeviceDetailBean;
import com.mivorio.locationbase.map.LocationBean;

/**
 * The map panel of the find-headset screen.
 */
public interface LocationService {
    void showCurrentLocation(Location location);

    void showDeviceMarker(LocationBean position, int iconRes);

    /** A null detail shows the marker without its accuracy circle. */
    void showDeviceDetail(DeviceDetailBean detail);

    void moveToLocation(Location location);

    void reset();

    void setMapVisibility(int visibility);
}
