/*
 * Gives fixed answers for this build. The channel is always "google" and every flag is always
 * false, whatever context is passed; no method here reads the context.
 */
package channel;

import android.content.Context;

/**
 * The build channel of this app: the Google Play build, whose flags for the other stores' variants
 * are all off.
 */
public class ChannelProvider {
    public String getChannel(Context context) {
        return "google";
    }

    public boolean isFirstLaunch(Context context) {
        return false;
    }

    public boolean isAgreed(Context context) {
        return false;
    }

    public boolean isNotified(Context context) {
        return false;
    }

    public boolean isSupported(Context context) {
        return false;
    }
}
