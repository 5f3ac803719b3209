/*
 * Gson builds the order from the stored JSON on every call, and load just forwards to loadOrder.
 * Gson gives null for null or empty input and throws on malformed JSON.
 */
package app.order;

import android.content.Context;

import com.google.gson.Gson;
import com.mivorio.paybase.bean.OrderDTO;

import app.settings.AppSettings;

/**
 * Reads back the order that AppSettings.setOrder stored as JSON; null when none is stored.
 */
public class OrderLoader {
    public static OrderDTO load(Context context) {
        return loadOrder(context);
    }

    public static OrderDTO loadOrder(Context context) {
        return new Gson().fromJson(AppSettings.getInstance().getOrder(), OrderDTO.class);
    }
}
