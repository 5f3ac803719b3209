/*
 * Guides the user through location permission and then the system location switch, reporting the
 * outcome to a RequestView. checkAndPrompt either shows a WarnActivity listing what is missing or
 * goes straight to the location-switch check. The host activity must forward onActivityResult,
 * whose request code says which prompt returned. Confirming the list requests coarse and fine
 * location, confirming the switch warning opens location settings, and on return from settings the
 * switch is checked again to call onGranted or onDenied.
 */
package app.location2;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.base.warn.WarnData;

import app.util.AppLogger;

import app.log.Logger;

import permission.PermissionRequester;

import app.permission.AlarmPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissionFlow {

    public FragmentActivity activity;
    public RequestView requestView;
    public PermissionRequester permissionRequester;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: the
     * missing-items list, the location-switch warning and the settings screen.
     */
    public static final int REQUEST_PERMISSION = 1;
    public static final int REQUEST_WARN = 2;
    public static final int REQUEST_SETTINGS = 3;

    public final String locationMsg;
    public final String permissionDeniedMsg;
    public final String settingsMsg;
    public final String warnTitle;
    public final String warnButton;
    public final String warnCancel;
    public final String listWarnTitle;
    public final String noLocationMsg;
    public final String settingsTitle;
    public final String permissionTitle;
    public final String listHeader;

    public LocationPermissionFlow(FragmentActivity activity,
                                  PermissionRequester requester,
                                  RequestView callback) {
        this.activity = activity;
        this.permissionRequester = requester;
        this.requestView = callback;

        Resources res = activity.getResources();
        locationMsg = res.getString(R.string.position_permissions_and_position);
        permissionDeniedMsg = res.getString(R.string.position_location_permissions_no_permission);
        settingsMsg = res.getString(R.string.position_settings_open_position_permissions2);
        warnTitle = res.getString(R.string.position_open_permission_warming);
        warnButton = res.getString(R.string.position_set_go);
        warnCancel = res.getString(R.string.device_volume_change_cancel);
        listWarnTitle = res.getString(R.string.position_set_tips);
        noLocationMsg = res.getString(R.string.open_locations);
        settingsTitle = res.getString(R.string.location_settings);
        permissionTitle = res.getString(R.string.location);
        listHeader = res.getString(R.string.permissions_not_enabled);
    }

    /**
     * At most one entry, added only while location permission is missing.
     */
    public final List<String> collectMissingItems() {
        List<String> items = new ArrayList<>();
        if (!AlarmPermissionUtils.hasLocationPermission(permissionRequester)) {
            items.add(noLocationMsg);
        }
        return items;
    }

    /**
     * Returns null for a null or empty list; otherwise the header followed by numbered lines, e.g.
     * the header, then "1、" with noLocationMsg and a newline.
     */
    public final String buildWarnMessage(List<String> items) {
        if (items == null || items.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        sb.append(listHeader);
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            sb.append((i + 1) + "、" + item + "\n");
        }
        return sb.toString();
    }

    /**
     * The granted flag is ignored; the real permission state is checked again instead.
     */
    public final void onPermissionResult(Boolean granted) throws Exception {
        checkLocationPermission();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestView == null) {
            AppLogger.logInfo(activity, "requestView == null");
            Logger.error("requestView == null");
            return;
        }
        // The WarnActivity result data decides each branch; resultCode is not read, and unknown
        // request codes do nothing.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (WarnActivity.isConfirmed(data)) {
                    requestLocationPermission();
                } else {
                    // Declining the list leads to onDenied with locationMsg while permission is
                    // still missing.
                    checkLocationPermission();
                }
                break;
            case REQUEST_WARN:
                if (WarnActivity.isConfirmed(data)) {
                    AlarmPermissionUtils.openLocationSettings(activity, REQUEST_SETTINGS);
                } else {
                    requestView.onDenied(permissionDeniedMsg);
                }
                break;
            case REQUEST_SETTINGS:
                if (AlarmPermissionUtils.isLocationEnabled(activity)) {
                    requestView.onGranted();
                } else {
                    requestView.onDenied(permissionDeniedMsg);
                }
                break;
        }
    }

    /**
     * Without permission it reports onDenied; with permission and location on it reports
     * onGranted; with location off the switch warning is shown and the answer arrives later
     * through REQUEST_WARN.
     */
    public final void checkLocationPermission() {
        if (requestView == null) return;
        if (!AlarmPermissionUtils.hasLocationPermission(permissionRequester)) {
            requestView.onDenied(locationMsg);
        } else if (!checkLocationEnabled()) {
            requestView.onGranted();
        }
    }

    public final void requestLocationPermission() {
        permissionRequester.request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::onPermissionResult);
    }

    public final void startWarnActivity(String content, int requestCode) {
        Intent intent = new Intent(activity, WarnActivity.class);
        WarnData warnData = new WarnData();
        warnData.setTitle(warnTitle);
        warnData.setConfirmText(warnButton);
        warnData.setCancelText(warnCancel);
        warnData.setContent(content);
        intent.putExtra("warn_data", warnData);
        // WarnActivity reads the dialog from the warn_data extra, and its answer returns to
        // onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when location services are off and the warning was launched, so callers stop
     * and wait for onActivityResult; false means location is on.
     */
    public final boolean checkLocationEnabled() {
        if (!AlarmPermissionUtils.isLocationEnabled(activity)) {
            startWarnActivity(settingsMsg, REQUEST_WARN);
            return true;
        }
        return false;
    }

    /**
     * Same as startWarnActivity except for the list title.
     */
    public final void startListWarnActivity(String content, int requestCode) {
        Intent intent = new Intent(activity, WarnActivity.class);
        WarnData warnData = new WarnData();
        warnData.setTitle(listWarnTitle);
        warnData.setConfirmText(warnButton);
        warnData.setCancelText(warnCancel);
        warnData.setContent(content);
        intent.putExtra("warn_data", warnData);
        activity.startActivityForResult(intent, requestCode);
    }

    public void checkAndPrompt() {
        List<String> missing = collectMissingItems();
        if (missing == null || missing.size() == 0) {
            // With nothing missing, onGranted comes only if location services are already on.
            if (checkLocationEnabled()) return;
            if (requestView != null) {
                requestView.onGranted();
            }
            return;
        }
        String warnMsg = buildWarnMessage(missing);
        if (warnMsg != null) {
            startListWarnActivity(warnMsg, REQUEST_PERMISSION);
        }
    }

    /**
     * Receives the final outcome; onDenied carries the message to show.
     */
    public interface RequestView {
        void onGranted();
        void onDenied(String reason);
    }
}
