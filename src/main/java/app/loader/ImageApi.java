package app.loader;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Request definitions taking the file path; fetchStreaming differs from fetch by one extra
 * annotation.
 */
public interface ImageApi {

    @GET
    @Streaming
    Call<ResponseBody> fetchStreaming(@Url String fileUrl);

    @GET
    Call<ResponseBody> fetch(@Url String fileUrl);

}
