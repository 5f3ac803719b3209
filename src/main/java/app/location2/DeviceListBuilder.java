/*
 * Turns the phone's bonded Bluetooth devices into rows for a device-location list. Stored location
 * records, JSON strings keyed by device address, are first pruned of devices that are no longer
 * bonded. Each row then gets status text, color, icons and a state code from whether the device is
 * the connected headset and whether a record exists, plus a DeviceDetailBean that the map screen
 * reads. Tapping a row forwards it to the ItemClickHandler given to the constructor.
 */
package app.location2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.airpods.AirPodsScanner;
import app.settings.AppSettings;
import app.settings.HeadsetController;
import app.support.util.DeviceNames;

import com.google.gson.Gson;
import com.zalrelia.podstool.R;
import com.mivorio.locationbase.bean.DeviceDetailBean;
import com.mivorio.locationbase.bean.LocationDisplayBean;
import com.mivorio.locationbase.bean.LocationRecordBean;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import listener.ItemClickHandler;

import app.ble.DeviceIconMapper;

import app.permission.AlarmPermissionUtils;

public class DeviceListBuilder {

    public Context context;
    public ItemClickHandler clickListener;

    public DeviceListBuilder(Context context, ItemClickHandler listener) {
        this.context = context;
        this.clickListener = listener;
    }

    /**
     * Flags 14, 20, 36 and 39 select the watch icons and every other flag, including -1, the
     * earbud icons. The connected device gets the plain icon, any other the "_no_bond" variant.
     */
    public final int getDeviceIconId(int deviceTypeFlag, boolean connected) {
        if (deviceTypeFlag == 14 || deviceTypeFlag == 20 ||
                deviceTypeFlag == 36 || deviceTypeFlag == 39) {
            return connected ? R.drawable.icon_list_mac_apple_watch : R.drawable.icon_list_mac_apple_watch_no_bond;
        }
        return connected ? R.drawable.icon_list_airpod : R.drawable.icon_list_airpod_no_bond;
    }

    /**
     * Renders only the largest unit that is at least one, truncated: 90,000,000 ms is 90,000 s,
     * over a day, giving 1 plus the day string; 5,400,000 ms gives 1 hour; anything under a minute
     * gives 0 minutes, and a negative input also falls to the minutes branch.
     */
    public final String formatDuration(long ms) {
        long seconds = ms / 1000;
        long days = -1;
        long hours = -1;
        long minutes = -1;
        if (seconds >= 24 * 60 * 60) {
            days = seconds / (24 * 60 * 60);
        } else if (seconds >= 60 * 60) {
            hours = seconds / (60 * 60);
        } else {
            minutes = seconds / 60;
        }
        StringBuilder sb = new StringBuilder();
        Resources res = context.getResources();
        if (days != -1) sb.append(days + res.getString(R.string.day));
        if (hours != -1) sb.append(hours + res.getString(R.string.hour_to));
        if (minutes != -1) sb.append(minutes + res.getString(R.string.mintes));
        return sb.toString();
    }

    public List<LocationDisplayBean> buildDeviceList() {
        // Loaded before the bonded list is checked, so an empty bonded list still removes and
        // persists away every stored record.
        Map<String, String> locations = loadLocationRecords();
        List<BluetoothDevice> devices = AirPodsScanner.getInstance().getBondedDevices();
        List<LocationDisplayBean> displayList = new ArrayList<>();
        if (devices == null || devices.isEmpty()) return displayList;

        BluetoothDevice connectedDevice = HeadsetController.getInstance().getDevice();
        Gson gson = new Gson();
        Resources res = context.getResources();

        for (BluetoothDevice device : devices) {
            String name = DeviceNames.getName(device);
            DeviceDetailBean detail = new DeviceDetailBean();

            LocationRecordBean record = null;
            String json = locations.get(device.getAddress());
            // Only a non-empty JSON string is parsed; a record marks the detail as located (state
            // 0) with its coordinates and a translucent circle color.
            if (!TextUtils.isEmpty(json)) {
                record = gson.fromJson(json, LocationRecordBean.class);
                if (record != null) {
                    detail.setLocationState(0);
                    detail.setLatitude(record.getLatitude());
                    detail.setLongitude(record.getLongitude());
                    detail.setAccuracy(record.getAccuracy());
                    detail.setCircleColor(0x44009988);
                }
            }

            int statusColor;
            String status;
            int iconRes;
            int deviceIconRes;
            int locationState;

            // State codes per case: connected gives row status 1 and detail state 2; a remembered
            // but disconnected device gives row status 2 and keeps detail state 0; an unknown one
            // gives row status 0 and detail state 1, which bindDevice uses to hide the map.
            if (connectedDevice != null && connectedDevice.getAddress() != null
                    && connectedDevice.getAddress().equals(device.getAddress())) {
                status = res.getString(R.string.connected);
                statusColor = res.getColor(R.color.theme);
                locationState = 1;
                iconRes = R.drawable.icon_list_mac_connect;
                if (record == null) {
                    deviceIconRes = getDeviceIconId(-1, true);
                    detail.setIconId(deviceIconRes);
                } else {
                    deviceIconRes = getDeviceIconId(record.getDeviceTypeFlg(), true);
                    detail.setIconId(deviceIconRes);
                }
                detail.setLocationState(2);
            } else {
                statusColor = res.getColor(R.color.text_list_status);
                if (record != null) {
                    // Age of the last record: a record two hours old yields 2 with the hour
                    // string, followed by the "ago" string.
                    long diff = System.currentTimeMillis() - record.getRecordTime();
                    status = formatDuration(diff) + res.getString(R.string.ago);
                    locationState = 2;
                    deviceIconRes = getDeviceIconId(record.getDeviceTypeFlg(), false);
                    iconRes = R.drawable.icon_list_mac_last_seen;
                    detail.setIconId(deviceIconRes);
                } else {
                    locationState = 0;
                    status = res.getString(R.string.unknown_location);
                    iconRes = R.drawable.icon_list_mac_last_seen;
                    deviceIconRes = getDeviceIconId(-1, false);
                    detail.setLocationState(1);
                    detail.setIconId(deviceIconRes);
                }
            }

            // Replaces the icon chosen above for the row itself; the getDeviceIconId result
            // survives only in the detail bean.
            if (record != null) {
                deviceIconRes = DeviceIconMapper.getIconResId(record.getDeviceTypeFlg());
            } else {
                deviceIconRes = R.drawable.air_pods_1;
            }

            LocationDisplayBean item = new LocationDisplayBean(name, status, iconRes, deviceIconRes);
            item.setStatusTextColor(statusColor);
            item.setStatus(locationState);
            item.setDeviceDetailBean(detail);
            // Each row captures itself, so a click passes that row to clickListener.
            item.setOnItemClickEvent(() -> onItemClick(item));
            displayList.add(item);
        }

        return displayList;
    }

    public final void onItemClick(LocationDisplayBean item) {
        clickListener.onItemClick(item);
    }

    /**
     * Drops every record whose address matches no bonded device, comparing each entry with the
     * whole list. Only when something was removed is the remaining map written back as JSON
     * through setDeviceLabel. Iterator.remove needs the returned map to support removal.
     */
    public final Map<String, String> loadLocationRecords() {
        List<BluetoothDevice> devices = AirPodsScanner.getInstance().getBondedDevices();
        Map<String, String> locations = AlarmPermissionUtils.getLocationRecords();
        Iterator<Map.Entry<String, String>> it = locations.entrySet().iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            boolean found = false;
            for (BluetoothDevice d : devices) {
                if (d.getAddress().equals(entry.getKey())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                it.remove();
                Logger.debug("remove");
                changed = true;
            }
        }
        if (changed) {
            Gson gson = new Gson();
            String cleaned = gson.toJson(locations);
            AppSettings.getInstance().setDeviceLabel(cleaned);
        }
        return locations;
    }
}
