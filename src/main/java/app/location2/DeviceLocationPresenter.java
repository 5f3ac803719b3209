/*
 * Controls the device map screen. bindDevice shows either an icon panel (detail state 1) or the
 * map with the device marker, and detail state 2, which the list gives the connected device, marks
 * it as the phone's own and creates a LocationTracker. startLocation registers locationListener
 * with the shared service once permission is granted. Each cached fix is recorded and drawn as the
 * current location, and for the own device it also moves the device marker; stopLocation
 * unregisters the listener and releases the tracker.
 */
package app.location2;

import locating.LocationCallback;

import map.LocationService;

import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.service.ServiceLocator;

import com.zalrelia.podstool.R;
import com.mivorio.locationbase.bean.DeviceDetailBean;
import com.mivorio.locationbase.map.LocationBean;

import app.log.Logger;

import permission.PermissionRequester;

import app.ble.DeviceIconMapper;

import app.permission.AlarmPermissionUtils;
import location.LocationTracker;

public class DeviceLocationPresenter implements LocationController{

    public LocationService mapView;
    public LocationTracker locationTracker;
    public RelativeLayout infoLayout;
    public ConstraintLayout bottomLayout;
    public PermissionRequester permissionRequester;

    /**
     * Never cleared, so the map moves to the phone only on the first cached fix in this
     * presenter's lifetime.
     */
    public boolean hasLocated = false;
    public boolean isSelfDevice = false;
    /**
     * Marker icon for the own device; bindDevice replaces it with the detail's icon when it sees
     * state 2.
     */
    public int iconId = R.drawable.air_pods_1;

    public DeviceLocationPresenter(LocationService mapView,
                                   RelativeLayout infoLayout,
                                   PermissionRequester requester,
                                   ConstraintLayout bottomLayout) {
        this.permissionRequester = requester;
        this.mapView = mapView;
        this.infoLayout = infoLayout;
        this.bottomLayout = bottomLayout;
    }

    public LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocation(Location location, boolean cached, String source, boolean isGps) {
            if (location == null) {
                Logger.error("location == null");
                return;
            }
            // Non-cached fixes are ignored entirely.
            if (cached) {
                if (locationTracker != null) {
                    locationTracker.record(location, isGps);
                }
                mapView.showCurrentLocation(location);
                if (isSelfDevice) {
                    mapView.showDeviceMarker(new LocationBean(location.getLatitude(), location.getLongitude()), iconId);
                    mapView.showDeviceDetail(null);
                }
                if (hasLocated) return;
                hasLocated = true;
                mapView.moveToLocation(location);
            }
        }

        @Override
        public void onError(String msg, int code, String detail) {
        }
    };

    @Override
    public void stopLocation() {
        ServiceLocator.getService().removeCallback(locationListener);
        if (locationTracker != null) {
            locationTracker.release();
            locationTracker = null;
        }
    }

    @Override
    public void startLocation() {
        if (!AlarmPermissionUtils.hasLocationPermission(permissionRequester)) {
            Logger.error("定位权限未开启");
            return;
        }
        ServiceLocator.getService().addCallback(locationListener);
        Logger.debug("startLocation");
    }

    /**
     * Leaves hasLocated set, so a reset map is not recentred on the next fix.
     */
    public void resetState() {
        isSelfDevice = false;
        locationTracker = null;
        mapView.reset();
    }

    public void bindDevice(DeviceDetailBean detail) {
        // State 1 means no stored location, so the map is hidden and the icon panel is shown
        // instead.
        if (detail.getLocationState() == 1) {
            mapView.setMapVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            ImageView iv = infoLayout.findViewById(R.id.iv);
            iv.setImageResource(DeviceIconMapper.getIconResId(detail.getIconId()));
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            mapView.setMapVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            mapView.showDeviceMarker(new LocationBean(detail.getLatitude(), detail.getLongitude()), detail.getIconId());
            mapView.showDeviceDetail(detail);
            if (detail.getLocationState() == 2) {
                isSelfDevice = true;
                iconId = detail.getIconId();
                // A new tracker is created on each bind with state 2; the listener records into it
                // only once startLocation has registered.
                locationTracker = new LocationTracker();
            }
        }
    }
}
