/*
 * Asks for background location as one guide step. execute starts the request and
 * onBackgroundResult handles the single Boolean outcome: a grant, or a denial when location no
 * longer needs granting, calls the guide's finish callback; otherwise a toast is shown and the
 * background refusal flag is saved on the guide's shared record.
 */
package app.intro.guide;

import android.Manifest;

import permission.PermissionChecks;

import com.zalrelia.podstool.R;

import app.util.ToastUtils;

/**
 * <p>描述：后台定位权限</p>
 */
public class  BackgroundLocationStep extends PermissionGuide.GuideStep {
    private final PermissionGuide guide;

    public BackgroundLocationStep(PermissionGuide guide) {
        // GuideStep is an inner class of PermissionGuide, so this qualified call is needed to bind
        // the step to the given guide.
        guide.super();
        this.guide = guide;
    }

    @Override
    public void execute() {
        guide.permissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .subscribe(this::onBackgroundResult);
    }

    private void onBackgroundResult(Boolean granted) throws Exception {
        if (!granted && PermissionChecks.needsLocationPermission(guide.permissions, guide.activity)) {
            if (PermissionChecks.shouldShowRationale(guide.permissions)) {
                ToastUtils.showLongToast(guide.getStringRes(R.string.description_foreground_location_permission));
            } else {
                ToastUtils.showLongToast(guide.activity.getString(R.string.description_background_location_permission));
            }
            guide.refuseRecord.setBackgroundLocation(true);
            guide.saveRefusalsAndFinish();
        } else {
            guide.callFinish();
        }
    }
}
