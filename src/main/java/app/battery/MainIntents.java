package app.battery;

import android.app.Activity;
import android.content.Intent;

import com.zalrelia.podstool.view.main.MainActivity;

import app.settings.AppSettings;

import app.log.Logger;

public class MainIntents {
    public static Intent createMainIntent(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Clear-top together with single-top brings an existing main activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With "hide from recents" on, the task is also kept out of the recent-apps list.
        if (AppSettings.getInstance().isExcludeFromRecents()) {
            Logger.info("_HideInRecent");
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        return intent;
    }
}
