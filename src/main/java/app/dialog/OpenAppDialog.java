/*
 * Looks up the other app's launch intent first. Only when one exists does it show an OK/cancel
 * dialog, whose OK starts that intent.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether to open another app (named by title, found by its package) and opens it on yes.
 * Nothing is shown when that app is not installed.
 */
public class OpenAppDialog {
    private final Activity activity;

    public OpenAppDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, int type, String packageName) {
        // Null when the package has no launchable activity, which includes an app that is not
        // installed.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(launch))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
