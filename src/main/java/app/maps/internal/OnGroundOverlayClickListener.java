/*
 * Binder callback interface that receives the GroundOverlayDelegate of a clicked ground overlay.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.common.GroundOverlayDelegate;

public interface OnGroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(GroundOverlayDelegate groundOverlay) throws RemoteException;
}
