/*
 * Two halves of one round trip: startForResult shows the language warning screen, and
 * handleResult, given the Intent that screen returns, relaunches the app when the user confirmed.
 */
package result;

import android.app.Activity;
import android.content.Intent;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.base.warn.WarnData;

/**
 * A changed language takes effect on a new start: asks first, then starts the app anew.
 */
public class ResultHelper {
    public static void startForResult(Activity activity, int requestCode) {
        WarnData data = new WarnData();
        data.setContent(activity.getString(R.string.lan_change_warn));
        activity.startActivityForResult(new Intent(activity, WarnActivity.class).putExtra(WarnActivity.KEY_DATA, data), requestCode);
    }

    public static void handleResult(Activity activity, Intent data) {
        // Only the warning's confirmation is checked here; matching the request and result codes
        // is left to the caller.
        if (!WarnActivity.isConfirmed(data)) {
            return;
        }
        Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK drops the current back stack, so no screen built under the old language stays
        // behind.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(start);
        activity.finish();
    }
}
