/*
 * Result of a load: onSuccess receives the raw Retrofit response, and onError carries no detail.
 */
package app.loader;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface LoadCallback {

    void onSuccess(Response<ResponseBody> response);

    void onError();

}
