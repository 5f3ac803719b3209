/*
 * Each setMessage call builds and shows a fresh dialog. onConfirm is read when yes is tapped, so
 * it may be set before or after the dialog appears; cancel only closes the dialog.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks to confirm: setMessage shows the question, and yes runs what setOnConfirm gave.
 */
public class ConfirmDialog {
    private final Activity activity;
    private Runnable onConfirm;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setMessage(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With no confirm action set, yes just closes the dialog.
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
