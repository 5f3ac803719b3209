/*
 * Location provider contract that setLocationSource accepts and wraps in LocationSourceAdapter.
 */
package app.maps.bridge;

import android.location.Location;

public interface LocationSource {
	public interface LocationChangedListener {
		void onLocationChanged(@i.O_2 Location location);
	}

	void activate(@i.O_2 LocationChangedListener listener);

	void deactivate();
}
