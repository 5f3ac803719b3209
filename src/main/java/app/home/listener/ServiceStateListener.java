/*
 * Two notifications: onStateChanged for a changed service setting and onDeviceChanged for a
 * changed model selection.
 */
package app.home.listener;

/**
 * What the general panels tell the settings home: a setting that the headset service reads has
 * changed, or the chosen headset model has.
 */
public interface ServiceStateListener {
    void onStateChanged();

    void onDeviceChanged();
}
