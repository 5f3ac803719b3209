/*
 * markCompleted only finishes the activity it is given; nothing is written here.
 */
package app.intro.guide;

import android.app.Activity;

/**
 * Ends the guide once a refusal has been stored: its screen closes.
 */
public class GuideStore {
    public static void markCompleted(Activity activity) {
        activity.finish();
    }
}
