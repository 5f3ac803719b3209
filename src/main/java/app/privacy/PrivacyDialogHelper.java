/*
 * Starts the agreement screen from the given activity; with no intent flags it opens on top of
 * that activity, in the same task.
 */
package app.privacy;

import android.app.Activity;
import android.content.Intent;

import com.zalrelia.podstool.view.agreement.AgreementActivity;

/**
 * Shows the agreement dialog again, for builds that ask for it before the account page opens.
 */
public class PrivacyDialogHelper {
    public static void showPrivacyDialog(Activity activity) {
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }
}
