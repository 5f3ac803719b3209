package app.headset;

/**
 * What a battery display is fed: the battery controllers take it and read the HeadsetInfo it is.
 */
public interface HeadsetStatus {
}
