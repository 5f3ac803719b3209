/*
 * Opens the pay intro screen, and decides whether a trial has run out.
 */
package app.support.util;

import android.app.Activity;
import android.content.Intent;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.personal.pay.view.payintro.PayIntroActivity;

import app.settings.SettingsStore;

public class PayIntentLauncher {
    public static void openPayIntro(Activity activity) {
        Intent payIntro = new Intent(activity, PayIntroActivity.class);
        // The result comes back to the caller's onActivityResult with request code 19.
        activity.startActivityForResult(payIntro, 19);
        activity.overridePendingTransition(R.anim.add_device_in, R.anim.add_device_out);
    }

    public static boolean isTrialExpired(long startTime) {
        if (SettingsStore.getInstance().supportsGestures()) {
            return false;
        }
        // The trial counts as expired once two days, 172,800,000 ms, have passed since startTime.
        // With gesture support it never expires.
        return System.currentTimeMillis() - startTime >= 2L * 24 * 60 * 60 * 1000;
    }
}
