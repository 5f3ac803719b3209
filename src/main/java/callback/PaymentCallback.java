/*
 * Callback pair for a purchase check: one method carries the order, the other a message for the
 * user.
 */
package callback;

import com.mivorio.paybase.bean.OrderDTO;

/**
 * Answers of a purchase check: the paid order (null when there is none) or a message to show.
 */
public interface PaymentCallback {
    void onPayResult(OrderDTO order);

    void onPayMessage(String message);
}
