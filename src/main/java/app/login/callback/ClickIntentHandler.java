/*
 * Pairs a click listener with handling of an incoming Intent.
 */
package app.login.callback;

import android.content.Intent;
import android.view.View;

public interface ClickIntentHandler {
    View.OnClickListener getClickListener();
    public void handleIntent(Intent intent);
}
