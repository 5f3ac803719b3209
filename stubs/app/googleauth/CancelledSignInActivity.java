// Stand-in for Google Play services' sign-in screen: finishes at once as a user who cancelled (status 12501), never with an account.
package app.googleauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

public class CancelledSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the Play services sign-in screen, this finishes at once and offers no account
        // choice.
        Status cancelled = new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", cancelled));
        finish();
    }
}
