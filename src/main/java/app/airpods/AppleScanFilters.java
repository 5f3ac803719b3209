/*
 * Builds Android BLE scan filters for manufacturer-specific data under company ID 0x4C. The three
 * device filters differ in the first two bytes they require and in the length of their data
 * arrays. The filter from appleFilter accepts any payload under that ID. allFilters collects the
 * three device filters into one list, and when a scan gets a list of filters, a result passes if
 * any filter matches.
 */
package app.airpods;

import android.bluetooth.le.ScanFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppleScanFilters {


    /**
     * The mask is 0xFF only on the first two bytes; zero mask bytes make every later position
     * don't-care, so only those two bytes must equal the data.
     */
    public static ScanFilter airPodsFilter() {
        byte[] appleDeviceData = new byte[21];
        byte[] appleDeviceMask = new byte[21];
        appleDeviceData[0] = 0x07;
        appleDeviceData[1] = 0x13;
        appleDeviceMask[0] = (byte) 0xFF;
        appleDeviceMask[1] = (byte) 0xFF;

        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setManufacturerData(0x4C, appleDeviceData, appleDeviceMask); // Apple
        return builder.build();
    }

    public static ScanFilter appleFilter() {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        // Null data and mask mean that any payload carrying this company ID passes.
        builder.setManufacturerData(0x4C, null, null); // Apple
        return builder.build();
    }

    public static ScanFilter airPodsProFilter() {
        byte[] appleDeviceData = new byte[27];
        byte[] appleDeviceMask = new byte[27];
        appleDeviceData[0] = 0x07;
        appleDeviceData[1] = 0x19;
        appleDeviceMask[0] = (byte) 0xFF;
        appleDeviceMask[1] = (byte) 0xFF;

        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setManufacturerData(0x4C, appleDeviceData, appleDeviceMask); // Apple
        return builder.build();
    }

    public static List<ScanFilter> airPodsProFilterList() {
        return Collections.singletonList(airPodsProFilter());
    }

    public static ScanFilter airPodsGen2Filter() {
        byte[] appleDeviceData = new byte[17];
        byte[] appleDeviceMask = new byte[17];
        appleDeviceData[0] = 0x07;
        appleDeviceData[1] = 0x0F;
        appleDeviceMask[0] = (byte) 0xFF;
        appleDeviceMask[1] = (byte) 0xFF;

        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setManufacturerData(0x4C, appleDeviceData, appleDeviceMask); // Apple
        return builder.build();
    }

    public static List<ScanFilter> airPodsGen2FilterList() {
        return Collections.singletonList(airPodsGen2Filter());
    }

    /**
     * Pro, then Gen2, then the plain filter; order does not change which results pass.
     */
    public static List<ScanFilter> allFilters() {
        List<ScanFilter> filters = new ArrayList<>();
        filters.add(airPodsProFilter());
        filters.add(airPodsGen2Filter());
        filters.add(airPodsFilter());
        return filters;
    }
}
