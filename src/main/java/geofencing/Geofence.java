package geofencing;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.location.zzdh;

/**
 * A Geofence is a circular region of interest for use with Location Services geofencing. Each
 * geofence has a unique identifier, a location (specified as a latitude, longitude, and radius in
 * meters), a time period when the geofence is active, and a notification responsiveness parameter.
 *
 * <p>Create geofences with a {@link Builder}. Set the type of transitions with
 * {@link Builder#setTransitionTypes(int)} and specify the region with
 * {@link Builder#setCircularRegion(double, double, float)}. Set an expiration time with
 * {@link Builder#setExpirationDuration(long)}. Set the loitering delay with
 * {@link Builder#setLoiteringDelay(int)}. Set the notification responsiveness with
 * {@link Builder#setNotificationResponsiveness(int)}. Build the geofence with
 * {@link Builder#build()}.
 *
 * <p>For example,
 * <pre class="prettyprint">
 * geofence = new Geofence.Builder()
 *     .setCircularRegion(latitude, longitude, radiusInMeters)
 *     .setExpirationDuration(expirationDurationInMilliseconds)
 *     .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
 *             | Geofence.GEOFENCE_TRANSITION_EXIT)
 *     .setLoiteringDelay(5000)
 *     .setRequestId("home-geofence")
 *     .build();
 * </pre>
 */

public interface Geofence {
  /**
   * Geofence transition. If the user enters a GEOFENCE. Can be used as bitmask.
   */
  int GEOFENCE_TRANSITION_ENTER = 1;

  /**
   * Geofence transition. If the user exits a GEOFENCE. Can be used as bitmask.
   */
  int GEOFENCE_TRANSITION_EXIT = 2;

  /**
   * Geofence transition. If the user's presence within the GEOFENCE area triggers a dwell event.
   * Can be used as bitmask.
   */
  int GEOFENCE_TRANSITION_DWELL = 4;

  /**
   * Used with {@link Builder#setExpirationDuration(long)}. A geofence with this duration never
   * expires.
   */
  final long NEVER_EXPIRE = -1;

  /**
   * Returns the transition types of this geofence.
   */
  @TransitionType
  int getTransitionTypes();

  /**
   * Returns the ID of the current geofence.
   */
  @NonNull
  String getRequestId();

  /**
   * Returns the expiration time elapsed in milliseconds since boot where the
   * geofence will become invalid.
   */
  long getExpirationTime();

  /**
   * Returns the latitude of the current geofence.
   */
  double getLatitude();

  /**
   * Returns the longitude of the current geofence.
   */
  double getLongitude();

  /**
   * Returns the radius of the current geofence.
   */
  float getRadius();

  /**
   * Returns the loitering delay duration in milliseconds.
   */
  int getLoiteringDelay();

  /**
   * Returns the notification responsiveness in milliseconds.
   */
  int getNotificationResponsiveness();

  /**
   * Builder for {@link Geofence}.
   */
  final class Builder {
    /**
     * Zero means no transition type has been set, and build() rejects it. A usable mask needs at
     * least one bit, for example ENTER | EXIT = 3.
     */
    @TransitionType
    public int transitionTypes = 0;  // empty value indicates unset
    public String requestId = null;  // null until set
    public double latitude;
    public double longitude;
    public float radius;
    /**
     * Long.MIN_VALUE marks an expiration that was never set. It differs from NEVER_EXPIRE (-1) and
     * from any time computed from a non-negative duration, so build() can tell "unset" apart from
     * "never expires".
     */
    public long expirationTime = Long.MIN_VALUE; // unset
    /**
     * Stays -1 until setCircularRegion succeeds. build() checks this field instead of latitude,
     * longitude or radius, because those have no unset marker.
     */
    public short regionType = -1;  // -1 while no region is set, 1 for a circular region
    /**
     * Zero is a valid value. build() rejects only negative values.
     */
    public int notificationResponsiveness = 0;
    /**
     * -1 passes build() unless the DWELL bit is set in transitionTypes. It is then handed on
     * unchanged.
     */
    public int loiteringDelay = -1;

    /**
     * Sets the request ID for this <code>Geofence</code>. The request ID is a
     * <code>String</code> to identify a <code>Geofence</code>.
     */
    @NonNull
    public Builder setRequestId(@NonNull String requestId) {
      this.requestId = Preconditions.checkNotNull(requestId, "Request ID can't be set to null");
      return this;
    }

    /**
     * Sets the circular region for this geofence.
     */
    @NonNull
    public Builder setCircularRegion(
        @FloatRange(from = -90.0, to = 90.0) double latitude,
        @FloatRange(from = -180.0, to = 180.0) double longitude,
        @FloatRange(fromInclusive = false, from = 0.0) float radius) {
      // Both bounds are inclusive. A NaN value fails every comparison, so it is rejected as well.
      Preconditions.checkArgument(
          latitude >= -90.0 && latitude <= 90.0, "Invalid latitude: " + latitude);
      Preconditions.checkArgument(
          longitude >= -180.0
              && longitude <= 180.0,
          "Invalid longitude: " + longitude);
      // The radius must be strictly positive, so 0 and NaN are both rejected.
      Preconditions.checkArgument(radius > 0, "Invalid radius: " + radius);
      // The region is marked as set only after all three checks pass. A rejected call leaves any
      // earlier region and its values untouched.
      this.regionType =
          1;
      this.latitude = latitude;
      this.longitude = longitude;
      this.radius = radius;
      return this;
    }

    /**
     * Sets the expiration duration of this geofence. The duration value is used to calculate
     * the expiration time measured in the elapsed real-time timebase
     * ({@link android.os.SystemClock#elapsedRealtime()}).
     *
     * <p>The expiration time of the geofence is calculated by adding durationMillis to the
     * milliseconds returned by {@link android.os.SystemClock#elapsedRealtime()}. A negative
     * duration sets the expiration time to {@link #NEVER_EXPIRE}.
     *
     * @param durationMillis The duration in ms of the geofence. Geofences that never expire
     *     should use {@link #NEVER_EXPIRE}.
     */
    @NonNull
    public Builder setExpirationDuration(long durationMillis) {
      // Every negative duration maps to NEVER_EXPIRE, not just -1. For example, -5000 is stored as
      // -1.
      if (durationMillis < 0) {
        this.expirationTime = Geofence.NEVER_EXPIRE;
      } else {
        // The clock is read when this method runs, not in build(). A duration of 60000 at
        // elapsedRealtime 1000000 stores 1060000.
        long elapsedRealtime = DefaultClock.getInstance().elapsedRealtime();
        this.expirationTime = durationMillis + elapsedRealtime;
      }
      return this;
    }

    /**
     * Sets the transition type of this geofence.
     *
     * @param transitionTypes One or more types of transitions (if more than one, use the bitwise
     *     OR operator to separate the values.
     */
    @NonNull
    public Builder setTransitionTypes(@TransitionType int transitionTypes) {
      // The mask is stored without validation. Only a mask of zero is caught, and that happens
      // later in build().
      this.transitionTypes = transitionTypes;
      return this;
    }

    /**
     * Sets the loitering delay in milliseconds. It must be non-negative when the transition
     * types include <code>GEOFENCE_TRANSITION_DWELL</code>.
     */
    @NonNull
    public Builder setLoiteringDelay(int loiteringDelay) {
      // The value is not checked here. build() requires it to be non-negative only when the DWELL
      // bit is set, so the order of the setter calls does not matter.
      this.loiteringDelay = loiteringDelay;
      return this;
    }

    /**
     * Sets the notification responsiveness of this <code>Geofence</code>, in milliseconds.
     */
    @NonNull
    public Builder setNotificationResponsiveness(
        @IntRange(from = 0) int notificationResponsivenessInMilliseconds) {
      // @IntRange is a lint hint and is not enforced at runtime. A negative value is stored here
      // and rejected in build().
      this.notificationResponsiveness = notificationResponsivenessInMilliseconds;
      return this;
    }

    /**
     * Builds a {@link Geofence} from the values specified in this <code>Builder</code>.
     */
    @NonNull
    public Geofence build() {
      // The checks run in a fixed order, so the first unmet requirement decides which message is
      // thrown.
      if (requestId == null) {
        throw new IllegalArgumentException("Request ID not set.");
      }

      if (transitionTypes == 0) {
        throw new IllegalArgumentException("Transitions types not set.");
      }

      // A loitering delay of 0 is accepted together with DWELL.
      if (((transitionTypes & GEOFENCE_TRANSITION_DWELL) != 0)
          && loiteringDelay < 0) {
        throw new IllegalArgumentException(
            "Non-negative "
                + "loitering delay needs to be set when transition types include "
                + "GEOFENCE_TRANSITION_DWELL.");
      }

      if (expirationTime == Long.MIN_VALUE) {
        throw new IllegalArgumentException("Expiration not set.");
      }

      if (regionType == -1) {
        throw new IllegalArgumentException("Geofence region not set.");
      }

      if (notificationResponsiveness < 0) {
        throw new IllegalArgumentException("Notification responsiveness should be nonnegative.");
      }

      // The region type is passed as the constant 1. Reaching this line means regionType is not
      // -1, and setCircularRegion only ever assigns 1.
      return new zzdh(
          requestId,
          transitionTypes,
          (short) 1,
          latitude,
          longitude,
          radius,
          expirationTime,
          notificationResponsiveness,
          loiteringDelay);
    }
  }

  @interface GeofenceFlag {
  }

  /**
   * Marks values that are masks of geofence transition types.
   */
  @interface TransitionType {
  }
}
