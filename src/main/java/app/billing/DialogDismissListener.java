/*
 * Handles the confirm button of the billing error dialog; onClick does nothing, so pressing it
 * only closes the dialog.
 */
package app.billing;

import android.content.DialogInterface;

/**
 * 错误弹窗点击确定按钮不执行任何操作
 */
@SuppressWarnings("all")
public class DialogDismissListener implements DialogInterface.OnClickListener {
    private final BillingManager billingManager;

    public DialogDismissListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
