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
        intent.addFlags(67108864);
        intent.addFlags(536870912);
        // With "hide from recents" on, the task is also kept out of the recent-apps list.
        if (AppSettings.getInstance().isExcludeFromRecents()) {
            Logger.info("_HideInRecent");
            intent.addFlags(8388608);
        }
        return intent;
    }
}
