/*
 * Wraps the Retrofit ApiService. The constructor builds it once against the base URL, and each
 * public method enqueues one call asynchronously, with replies posted through a main-looper
 * Handler. The base URL lives in a preference store and falls back to a bundled string resource
 * when nothing is stored; setBaseUrl only writes that store.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrelia.podstool.MyApplication;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.network.bean.OrderRequest;
import com.zalrelia.podstool.personal.personal.bean.PersonalDTO;

import app.support.prefs.PreferenceStore;
import app.support.util.AppVersionInfo;
import app.util.ChannelHelper;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app server's calls. Each reply reaches its callback on the main thread. The server's
 * address is the setting api_base_url (the string resource of that name until one is stored).
 */
public class ApiClient {
    public static final String KEY_BASE_URL = "api_base_url";

    private final ApiService service;

    public ApiClient() {
        // The base URL is read here, once, so setBaseUrl affects only clients built afterwards.
        // Retrofit also rejects a base URL whose path does not end in a slash, which would make
        // this constructor throw.
        service = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    public static String getBaseUrl() {
        Context context = MyApplication.getInstance();
        String url = new PreferenceStore(context, "podstool").getString(KEY_BASE_URL);
        // TextUtils.isEmpty covers both null and an empty stored string, so storing an empty
        // string brings back the resource value.
        return TextUtils.isEmpty(url) ? context.getString(R.string.api_base_url) : url;
    }

    public static void setBaseUrl(String url) {
        // Overwrites the address stored under KEY_BASE_URL in the same preference file that
        // getBaseUrl reads.
        new PreferenceStore(MyApplication.getInstance(), "podstool").putString(KEY_BASE_URL, url);
    }

    public void login(PersonalDTO personal, Callback<ApiResponse> callback) {
        // Like every method below, this only enqueues; the callback receives onResponse or
        // onFailure on the main thread.
        service.login(personal).enqueue(callback);
    }

    public void logout(String ssoid, Callback<ApiResponse> callback) {
        service.logout(ssoid).enqueue(callback);
    }

    public void verifyOrder(PersonalDTO personal, Callback<ApiResponse> callback) {
        service.verifyOrder(personal).enqueue(callback);
    }

    public void submitSyncOrder(PersonalDTO personal, Callback<ApiResponse> callback) {
        service.submitSyncOrder(personal).enqueue(callback);
    }

    public void submitUnclosedOrder(PersonalDTO personal, Callback<ApiResponse> callback) {
        service.submitUnclosedOrder(personal).enqueue(callback);
    }

    public void submitUnclosedOrderV3(PersonalDTO personal, Callback<ApiResponse> callback) {
        service.submitUnclosedOrderV3(personal).enqueue(callback);
    }

    public void queryOrder(PersonalDTO personal, Callback<ApiResponse> callback) {
        service.queryOrder(personal).enqueue(callback);
    }

    public void submitOrder(OrderRequest request, Callback<ApiResponse> callback) {
        service.submitOrder(request).enqueue(callback);
    }

    /** Asks for a version newer than this build. */
    public void requestVersion(Activity activity, Callback<ApiResponse> callback) {
        // Sends the package name, this build's version code and its channel as query parameters.
        service.requestVersion(activity.getPackageName(), AppVersionInfo.getVersionCode(activity),
                ChannelHelper.getChannel(activity)).enqueue(callback);
    }

    public void fetchData(Callback<ApiResponse> callback) {
        service.fetchData().enqueue(callback);
    }
}
