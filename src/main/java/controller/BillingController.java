/*
 * Two calls across a purchase's life: start it, then free it.
 */
package controller;

/**
 * A store purchase that the pay screen starts and releases when it goes.
 */
public interface BillingController {
    void startBilling();

    void release();
}
