/*
 * Adapts a GoogleMapController.IndoorStateListener to IndoorStateChangeListenerStub and turns the
 * stub's two indoor events into listener calls.
 */
package app.maps.bridge;

import app.maps.delegate.IndoorBuildingDelegate;
import app.maps.internal.IndoorStateChangeListenerStub;
import app.maps.model.IndoorBuilding;

public final class GestureCallbackAdapter extends IndoorStateChangeListenerStub {

    public final GoogleMapController.IndoorStateListener callback;

    public GestureCallbackAdapter(GoogleMapController googleMapController,
                                  GoogleMapController.IndoorStateListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onIndoorBuildingFocused(IndoorBuildingDelegate indoorBuilding) {
        // The focused building's delegate is wrapped in a new IndoorBuilding before it reaches the
        // callback.
        this.callback.onIndoorBuildingFocused(new IndoorBuilding(indoorBuilding));
    }

    @Override
    public final void onIndoorStateChanged() {
        // A general state change carries no building, and the callback hears it as the building
        // being unfocused.
        this.callback.onIndoorBuildingUnfocused();
    }
}
