package geofencing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines states for a geofence.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface GeofenceState {
  /**
   * State code: The geofence state is unknown.
   */
  int STATE_UNKNOWN = 0;

  /**
   * State code: The geofence is active.
   */
  int STATE_ACTIVE = 1;

  /**
   * State code: The geofence is inactive.
   */
  int STATE_INACTIVE = 2;
}
