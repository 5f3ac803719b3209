// Stand-in for the Google sign-in client: this machine has no Google Play services, so sign-in answers as a user who cancelled (status 12501).
package app.googleauth;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Its sign-in intent opens CancelledSignInActivity, whose result GoogleSignIn reads as cancelled;
 * no account is ever signed in, so signing out has nothing to end.
 */
public class AccountClient {
    private final Activity activity;

    public AccountClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, CancelledSignInActivity.class);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
