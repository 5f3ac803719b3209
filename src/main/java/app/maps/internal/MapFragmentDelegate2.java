/*
 * A lifecycle delegate that can also hand its map to a ready callback asynchronously.
 */
package app.maps.internal;

import com.google.android.gms.dynamic.LifecycleDelegate;

import app.annotation.NonNull;
import app.maps.bridge.OnMapReadyCallback;

public interface MapFragmentDelegate2 extends LifecycleDelegate {
  void getMapAsync(@NonNull OnMapReadyCallback callback);
}
