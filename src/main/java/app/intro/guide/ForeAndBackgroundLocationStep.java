/*
 * Asks for coarse, fine and background location together in one request. The result handler calls
 * the guide's finish callback unless the request was refused and location still needs granting. In
 * that case it toasts the background explanation, marks the combined fore-and-background refusal
 * on the shared record and saves it.
 */
package app.intro.guide;

import android.Manifest;

import permission.PermissionChecks;

import com.zalrelia.podstool.R;

import app.util.ToastUtils;

/**
 * <p>描述：前台和后台定位权限</p>
 */
public class ForeAndBackgroundLocationStep extends  PermissionGuide.GuideStep {
    private final PermissionGuide guide;

    public ForeAndBackgroundLocationStep(PermissionGuide guide) {
        guide.super();
        this.guide = guide;
    }

    @Override
    public void execute() {
        guide.permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .subscribe(this::onForeAndBackgroundResult);
    }

    private void onForeAndBackgroundResult(Boolean granted) throws Exception {
        if (!granted && PermissionChecks.needsLocationPermission(guide.permissions, guide.activity)) {
            ToastUtils.showLongToast(guide.activity.getString(R.string.description_background_location_permission));
            // This path saves the record and marks the guide completed, but never calls the
            // listener's onFinish.
            guide.refuseRecord.setForeAndBackgroundLocation(true);
            guide.saveRefusalsAndFinish();
        } else {
            guide.callFinish();
        }
    }
}
