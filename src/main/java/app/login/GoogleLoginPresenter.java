/*
 * Drives a Google Sign-In flow for a login screen. A click starts the sign-in intent from the
 * activity, and the activity hands the result intent back to handleIntent. process then turns the
 * finished task into a UserAccountDTO or into a failure, cancel or error callback. The client is
 * created from the activity at construction, and the click listener reads it only at click time.
 */
package app.login;

import app.googleauth.AccountClient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.mivorio.loginbase.login.bean.UserAccountDTO;
import com.zalrelia.podstool.personal.login.view.LoginTypeListActivity;

import app.login.callback.ClickIntentHandler;
import app.login.callback.LoginCallback;
import app.login.google.ClientFactory;

import app.log.Logger;

import com.google.android.gms.tasks.Task;

public class GoogleLoginPresenter implements ClickIntentHandler {

    public AccountClient client;
    public Activity activity;
    public LoginCallback callback;

    /**
     * signInClickListener is a field initializer, so it already exists when the constructor body
     * runs. The activity and callback are stored before initClient uses the activity.
     */
    public GoogleLoginPresenter(Activity activity, LoginCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;

        initClient();
    }

    public final void initClient() {
        this.client = ClientFactory.create(this.activity);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return signInClickListener;
    }

    @Override
    public void handleIntent(Intent intent) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
        process(task);
    }

    /**
     * Every outcome ends in exactly one callback: success, failure, cancel or error.
     */
    public final void process(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in task failed, so the success path only
            // runs for a resolved task.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            UserAccountDTO user = toUserAccount(account);
            // A null account reaches onSuccess as a null user rather than as a failure.
            callback.onSuccess(user);
        } catch (ApiException exception) {
            // The status code is logged for every failure before it is mapped to a callback.
            Logger.error("code - " + exception.getStatusCode());
            // CANCELED and SIGN_IN_CANCELLED both count as cancellation and map to onCancel.
            switch (exception.getStatusCode()) {
                case GoogleSignInStatusCodes.DEVELOPER_ERROR:
                    callback.onFailure(exception, "DEVELOPER ERROR");
                    break;
                case GoogleSignInStatusCodes.CANCELED:
                case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                    callback.onCancel();
                    break;
                // Any status code not listed above goes to onError with the exception.
                default:
                    callback.onError(exception);
            }
        }
    }

    public final UserAccountDTO toUserAccount(GoogleSignInAccount account) {
        if (account != null) {
            UserAccountDTO user = new UserAccountDTO(1);
            user.setUid(account.getId());
            // The display name is used when present. Otherwise the email is used, and it may
            // itself be null.
            String name = account.getDisplayName() == null ? account.getEmail() : account.getDisplayName();
            user.setName(name);

            onAccountSignedIn(account);

            return user;
        } else {
            return null;
        }
    }

    public final void onAccountSignedIn(GoogleSignInAccount account) {
    }

    public final UserAccountDTO createDefaultAccount() {
        UserAccountDTO user = new UserAccountDTO(1);
        user.setUid("abcdefghijk");
        user.setName("Jordan Lee");
        return user;
    }

    /**
     * client is read when the click happens, so a client replaced by a later initClient call is
     * the one used.
     */
    public View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent signInIntent = client.getSignInIntent();
            // The result arrives in the activity's onActivityResult with REQUEST_SIGN_IN.
            activity.startActivityForResult(signInIntent, LoginTypeListActivity.REQUEST_SIGN_IN);
        }
    };
}
