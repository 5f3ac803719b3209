/*
 * Callbacks for the main screen: headset data, connect and disconnect, pause and state changes,
 * plus naming the device and closing.
 */
package app.listener;

import app.headset.HeadsetInfo;

/**
 * The bound main screen, fed by HeadsetController.
 */
public interface StatusListener {
    void onHeadsetInfo(HeadsetInfo info);

    void onConnected();

    void onDisconnected();

    void onPause();

    void onStateChanged();

    boolean isNameSet();

    void setDeviceName(String name);

    void close();
}
