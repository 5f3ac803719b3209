package geofencing;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Defines Geofencing specific status codes.
 */
public class GeofenceStatusCodes extends CommonStatusCodes {
  /**
   * This is a geofencing-specific code added to the set inherited from CommonStatusCodes.
   */
  public static final int GEOFENCE_ERROR_CODE = 8502;
}
