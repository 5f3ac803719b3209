/*
 * Declares the server endpoints as Retrofit calls resolved against ApiClient's base URL. @Body
 * objects are serialized by the Gson converter that ApiClient installs, and each method returns a
 * Call that ApiClient enqueues.
 */
package app.api;

import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.network.bean.OrderRequest;
import com.zalrelia.podstool.personal.personal.bean.PersonalDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's endpoints; each answers an ApiResponse.
 */
public interface ApiService {
    @POST("user/login")
    Call<ApiResponse> login(@Body PersonalDTO personal);

    @FormUrlEncoded
    @POST("user/logout")
    Call<ApiResponse> logout(@Field("ssoid") String ssoid);

    @POST("order/verify")
    Call<ApiResponse> verifyOrder(@Body PersonalDTO personal);

    @POST("order/sync")
    Call<ApiResponse> submitSyncOrder(@Body PersonalDTO personal);

    @POST("order/unclosed")
    Call<ApiResponse> submitUnclosedOrder(@Body PersonalDTO personal);

    /**
     * Takes the same body as the plain unclosed-order call but is sent to a separate versioned
     * path.
     */
    @POST("order/unclosed/v3")
    Call<ApiResponse> submitUnclosedOrderV3(@Body PersonalDTO personal);

    @POST("order/query")
    Call<ApiResponse> queryOrder(@Body PersonalDTO personal);

    @POST("order/submit")
    Call<ApiResponse> submitOrder(@Body OrderRequest request);

    @GET("app/version")
    Call<ApiResponse> requestVersion(@Query("package") String packageName, @Query("versionCode") long versionCode,
                                     @Query("channel") String channel);

    @GET("app/data")
    Call<ApiResponse> fetchData();
}
