/*
 * Constants shared by the scanners: Apple's company ID, the type byte and a default RSSI.
 */
package app.bluetooth.scan;

public abstract class BaseScanner implements Scanner{
    public final int appleCompanyId = 0x004C;
    public final int beaconType = 0x07;
    public final int defaultRssi = -1;
}
