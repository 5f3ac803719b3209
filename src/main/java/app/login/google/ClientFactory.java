/*
 * Builds a new AccountClient for the given activity on every call; nothing is cached or shared
 * between screens.
 */
package app.login.google;

import android.app.Activity;

import app.googleauth.AccountClient;

/**
 * Builds the Google sign-in client for a screen.
 */
public class ClientFactory {
    public static AccountClient create(Activity activity) {
        return new AccountClient(activity);
    }
}
