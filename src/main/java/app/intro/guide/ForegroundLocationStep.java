/*
 * Asks for coarse and fine location in one request. Unlike the other location steps, a refusal is
 * recorded only when the rationale check reports true. Then it toasts the foreground explanation,
 * sets the foreground flag and saves the record. Any other outcome calls the guide's finish
 * callback.
 */
package app.intro.guide;

import android.Manifest;

import permission.PermissionChecks;

import com.zalrelia.podstool.R;

import app.util.ToastUtils;

/**
 * <p>描述：　前台定位权限</p>
 **/
public class ForegroundLocationStep extends PermissionGuide.GuideStep {
    private final PermissionGuide guide;
    public ForegroundLocationStep(PermissionGuide guide) {
        guide.super();
        this.guide = guide;
    }

    @Override
    public void execute() {
        guide.permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::onForegroundResult);
    }

    public final void onForegroundResult(Boolean granted) throws Exception {
        if (!granted && PermissionChecks.shouldShowRationale(guide.permissions)) {
            ToastUtils.showLongToast(guide.getStringRes(R.string.description_foreground_location_permission));
            guide.refuseRecord.setForegroundLocation(true);
            guide.saveRefusalsAndFinish();
        } else {
            guide.callFinish();
        }
    }


}
