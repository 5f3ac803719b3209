/*
 * Wraps one spinner ProgressDialog tied to a single Activity. show replaces any dialog already
 * held with a new one titled with the loading string. dismiss closes the current one. Both do
 * nothing once the activity is null or finishing.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zalrelia.podstool.R;

public class LoadingDialog {

    public Activity activity;
    public ProgressDialog progressDialog;
    /**
     * Defaults to false, so the back key cannot cancel; touches outside never cancel, whatever
     * this is set to.
     */
    public boolean cancelable = false;

    public LoadingDialog(Activity context) {
        this.activity = context;
    }

    public LoadingDialog(Activity context, boolean cancelable) {
        this.activity = context;
        this.cancelable = cancelable;
    }

    public void show(String message) {
        if (activity != null && !activity.isFinishing()) {
            // Dismissing first keeps repeated show calls from stacking dialogs before the
            // reference is overwritten.
            dismiss();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(activity.getString(R.string.loading));
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void dismiss() {
        if (activity != null && !activity.isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
