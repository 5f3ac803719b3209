/*
 * A single callback with no arguments, so the listener is not told which order was synced.
 */
package order;

/**
 * Told when the app server has taken the stored order as paid.
 */
public interface OrderListener {
    void onOrderSynced();
}
