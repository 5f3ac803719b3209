/*
 * Collects an interval in milliseconds and builds a zzb from it; setIntervalMillis must come
 * before build, and every other constructor argument is fixed.
 */
package geofencing;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.location.zzb;

/**
 * A builder for {@link zzb}.
 */
@ShowFirstParty
public final class LocationRequestBuilder {
    public long intervalMillis;

    public LocationRequestBuilder() {
        // Long.MIN_VALUE marks the interval as unset; setIntervalMillis rejects negative values,
        // so it can never store this marker.
        intervalMillis = Long.MIN_VALUE;
    }

    public final LocationRequestBuilder setIntervalMillis(long intervalMillis) {
        Preconditions.checkArgument(intervalMillis >= 0, "intervalMillis can't be negative.");
        this.intervalMillis = intervalMillis;
        return this;
    }

    public final zzb build() {
        Preconditions.checkState(this.intervalMillis != Long.MIN_VALUE, "Must set intervalMillis.");
        return new zzb(this.intervalMillis, true, null, null, null, false, null, 0, null);
    }
}
