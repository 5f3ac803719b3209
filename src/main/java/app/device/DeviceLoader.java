/*
 * Builds a DeviceDTO that carries only this phone's device ID from DeviceIdHelper.
 */
package app.device;

import android.content.Context;

import com.zalrelia.podstool.personal.personal.bean.DeviceDTO;

import app.support.util.DeviceIdHelper;

/**
 * Describes this phone for the app server.
 */
public class DeviceLoader {
    public static DeviceDTO load(Context context) {
        return new DeviceDTO(DeviceIdHelper.getDeviceId(context));
    }
}
