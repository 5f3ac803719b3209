/*
 * Signs out through the client from ClientFactory. When the returned task finishes, it reports
 * success or passes on the task's exception; onCancel is never called here.
 */
package social;

import android.app.Activity;

import app.login.google.ClientFactory;
import login.LoginHelper;
import login.LogoutCallback;

/**
 * Ends the Google session of the signed-in account and tells the callback how that went.
 */
public class SocialLoginHelper implements LoginHelper {
    private final Activity activity;
    private final LogoutCallback callback;

    public SocialLoginHelper(Activity activity, LogoutCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void signOut() {
        // Nothing is reported until the task completes; the callback runs from the task's
        // completion listener.
        ClientFactory.create(activity).signOut().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callback.onComplete();
            } else {
                callback.onError(task.getException());
            }
        });
    }
}
