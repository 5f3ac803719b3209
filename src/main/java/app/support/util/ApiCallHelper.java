/*
 * Fetches data through a new ApiClient created for each call, which reports the response to the
 * given callback.
 */
package app.support.util;

import android.app.Activity;

import com.zalrelia.podstool.network.bean.ApiResponse;

import app.api.ApiClient;
import app.callback.ApiCallback;

public class ApiCallHelper {
    public void fetchData(final Activity activity, ApiCallback<ApiResponse> callback) {
        ApiClient apiClient = new ApiClient();
        apiClient.fetchData(callback);
    }

}
