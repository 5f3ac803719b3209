/*
 * A no-op hook: onAgreed returns at once and leaves the activity untouched.
 */
package support;

import android.app.Activity;

/**
 * Runs once the user has agreed to the user agreement. Nothing in this build waits for the consent
 * beyond the stored flag, so there is nothing more to start.
 */
public class ForceAction {
    public static void onAgreed(Activity activity) {
    }
}
