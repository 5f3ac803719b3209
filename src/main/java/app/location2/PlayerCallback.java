/*
 * Single hook that receives the model number of every decoded frame.
 */
package app.location2;

/**
 * Told the model of each decoded frame, for the player that rings the headset.
 */
public interface PlayerCallback {
    void onModelChanged(int model);
}
