/*
 * Holds the account, device and order for the personal screen. Setting an order also overwrites
 * that order's channel with one comma-separated string, built from a leading 1, the app channel,
 * the version code and name, the OS release and SDK level, the default language, and the device
 * model and brand.
 */
package com.zalrelia.podstool.personal.personal.bean;

import app.support.util.AppVersionInfo;

import android.content.Context;
import android.os.Build;

import com.mivorio.loginbase.login.bean.UserAccountDTO;
import com.mivorio.paybase.bean.OrderDTO;

import java.util.Locale;

import app.util.ChannelHelper;

public class PersonalDTO {
    private UserAccountDTO account;
    /**
     * Package-private, unlike the other two fields, so code in the same package can set it without
     * the setter.
     */
    DeviceDTO device;
    private OrderDTO order;

    public UserAccountDTO getAccount() {
        return account;
    }

    public DeviceDTO getDevice() {
        return device;
    }

    public OrderDTO getOrder() {
        return order;
    }

    public void setAccount(UserAccountDTO account) {
        this.account = account;
    }

    public void setDevice(DeviceDTO device) {
        this.device = device;
    }

    /**
     * The order is stored even when null. Its channel is rewritten only when both the order and
     * the context are non-null.
     */
    public void setOrder(OrderDTO order, Context context) {
        this.order = order;
        if (order != null && context != null) {
            order.setChannel(getGoogleChannelMsg(context));
        }
    }

    /**
     * A result looks like
     * "1,<channel>,<versionCode>,<versionName>,<release>,<sdkInt>,<language>,<model>,<brand>",
     * with fields in this fixed order.
     */
    private static String getGoogleChannelMsg(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(1);
        builder.append(",");
        //channel
        builder.append(ChannelHelper.getChannel(context));
        builder.append(",");
        // If a lookup inside the try throws, the fields already appended stay in place and the
        // exception message follows. A null message is appended as "null", so the string ends at
        // the failing field.
        try {
            //appVersionCode
            builder.append(AppVersionInfo.getVersionCode(context));
            builder.append(",");
            //appVersionName
            builder.append(AppVersionInfo.getVersionName(context));
            builder.append(",");
            //systemVersion
            builder.append(Build.VERSION.RELEASE);
            builder.append(",");
            //sdkVersion
            builder.append(Build.VERSION.SDK_INT);
            builder.append(",");
            //language
            builder.append(Locale.getDefault().getLanguage());
            builder.append(",");
            //modelName
            builder.append(Build.MODEL);
            builder.append(",");
            //brand
            builder.append(Build.BRAND);
        }catch (Exception e){
            e.printStackTrace();
            builder.append(e.getMessage());
        }

        return builder.toString();
    }
}
