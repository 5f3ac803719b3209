/*
 * Static facade over one shared ChannelProvider instance: each method hands its Context straight
 * to the provider method of the same name, and getChannel first prints a fixed marker line to
 * standard output.
 */
package app.util;

import android.content.Context;

import channel.ChannelProvider;

public class ChannelHelper {
    /**
     * Public and mutable, so assigning another provider redirects every call here.
     */
    public static ChannelProvider channelHelper = new ChannelProvider();

    public static String getChannel(Context context) {
        System.out.println("\u6811\u8702 getChannel");
        return channelHelper.getChannel(context);
    }

    public static boolean isFirstLaunch(Context context) {
        return channelHelper.isFirstLaunch(context);
    }

    public static boolean isAgreed(Context context) {
        return channelHelper.isAgreed(context);
    }

    public static boolean isNotified(Context context) {
        return channelHelper.isNotified(context);
    }

    public static boolean isSupported(Context context) {
        return channelHelper.isSupported(context);
    }
}
