/*
 * Caches one order number as JSON in AppSettings, together with the time it was saved. The order
 * is handed back only when the gesture option is off, no lookup happened in the last 35 seconds,
 * and the saved entry is under a day old. Order queries and submissions go out through a new
 * ApiClient each time.
 */
package app.support.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrelia.podstool.bean.QueryOrder;
import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.network.bean.OrderRequest;
import com.zalrelia.podstool.personal.personal.bean.PersonalDTO;
import com.mivorio.paybase.bean.OrderDTO;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import personal.info.PersonalInfoLoader;

public class OrderManager {
    /**
     * True when the last auto query was under 35,000 ms ago: a last query at 100000 and a current
     * time of 120000 give 20000, so true. Only a false result with save set records the current
     * time, so calls inside the window do not extend it.
     */
    public static boolean checkRecentRequest(boolean save) {
        AppSettings settings = AppSettings.getInstance();
        Long now = System.currentTimeMillis();
        if (now - settings.getLastAutoQueryAuthTime() < 35000L) {
            return true;
        }
        if (save) {
            settings.setLastAutoQueryAuthTime(now);
        }
        return false;
    }

    public void clearCachedOrder() {
        AppSettings.getInstance().setQueryOrder("");
    }

    public QueryOrder getCachedOrder() {
        String queryOrder = AppSettings.getInstance().getQueryOrder();
        if (TextUtils.isEmpty(queryOrder)) {
            return null;
        }

        try {
            QueryOrder cached = new Gson().fromJson(queryOrder, QueryOrder.class);
            if (cached != null) {
                return cached;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public QueryOrder getValidOrder() {
        if (SettingsStore.getInstance().supportsGestures()) {
            return null;
        }
        // This records the lookup time, so a second call within 35 seconds returns null even when
        // a valid order is cached.
        if (checkRecentRequest(true)) {
            return null;
        }
        try {
            QueryOrder cached = getCachedOrder();
            if (cached == null) {
                return null;
            }
            // Entries older than 24 * 60 * 60 * 1000 = 86,400,000 ms are removed from the cache,
            // and null is returned.
            if (System.currentTimeMillis() - cached.getTimeMillis() > 24L * 60 * 60 * 1000) {
                clearCachedOrder();
                return null;
            }
            return cached;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void queryOrderInfo(Context context, String order, ApiCallback<ApiResponse> callback) {
        OrderDTO orderDTO = new OrderDTO(0);
        orderDTO.setOrderNo(order);
        PersonalDTO personalDTO = PersonalInfoLoader.buildPersonalDTO(context, orderDTO);
        ApiClient apiClient = new ApiClient();
        apiClient.queryOrder(personalDTO, callback);
    }

    @Deprecated
    public void submitOrder(final Context context, final String order, ApiCallback<ApiResponse> callback) {
        String deviceId = DeviceIdHelper.getDeviceId(context);
        String productType = DeviceIdHelper.getProductType();
        OrderRequest request = new OrderRequest();
        // The request carries the device id in p, the order in o and the product type in pt.
        request.setP(deviceId);
        request.setO(order);
        request.setPt(productType);
        ApiClient apiClient = new ApiClient();
        apiClient.submitOrder(request, callback);
    }

    /**
     * Saving the order that is already cached returns early and keeps the old timestamp, so the
     * one-day age counts from the first save. A different order replaces the entry and gets the
     * current time.
     */
    public void saveOrder(String order) {
        if (TextUtils.isEmpty(order)) {
            return;
        }
        String queryOrder = AppSettings.getInstance().getQueryOrder();
        if (!TextUtils.isEmpty(queryOrder)) {
            QueryOrder cached = new Gson().fromJson(queryOrder, QueryOrder.class);
            if (order.equals(cached.getOrder())) {
                return;
            }
        }
        QueryOrder queryOrderMode = new QueryOrder();
        queryOrderMode.setOrder(order);
        queryOrderMode.setTimeMillis(System.currentTimeMillis());
        String jsonRequest = new Gson().toJson(queryOrderMode);
        AppSettings.getInstance().setQueryOrder(jsonRequest);
    }
}
