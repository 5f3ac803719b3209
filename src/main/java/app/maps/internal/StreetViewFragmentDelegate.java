/*
 * A lifecycle delegate that can also hand its Street View panorama to a ready callback
 * asynchronously.
 */
package app.maps.internal;

import com.google.android.gms.dynamic.LifecycleDelegate;

import app.annotation.NonNull;
import app.maps.bridge.OnStreetViewPanoramaReadyCallback;

public interface StreetViewFragmentDelegate extends LifecycleDelegate {
  void getStreetViewPanoramaAsync(@NonNull OnStreetViewPanoramaReadyCallback callback);
}
