/*
 * Downloads a URL asynchronously with Retrofit and reports the result to the callback stored in
 * BaseLoader. load splits the URL into a base of protocol, host and optional port, plus a
 * path-and-query part. It builds a new Retrofit client for that base on every call and enqueues a
 * GET. The result arrives in onResponse or onFailure.
 */
package app.loader;

import com.zalrelia.podstool.R;

import okhttp3.ResponseBody;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkLoader extends BaseLoader {

    public Context context;

    public NetworkLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(String url) {
        URL targetUrl;

        try {
            targetUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastUtils.showLongToast(context.getResources().getString(R.string.network_download_error));
            return;
        }

        String baseUrl = baseUrl(targetUrl);
        // getFile returns the path together with any query string, so query parameters reach the
        // request.
        String urlPart = targetUrl.getFile();

        ImageApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ImageApi.class);
        Call<ResponseBody> call = api.fetch(urlPart);
        // Set before enqueue, so isLoading reports true as soon as load returns.
        loading = true;

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
                loading = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loading = false;
                if (listener != null) {
                    listener.onError();
                }
            }
        });

    }

    public static String baseUrl(URL url) {
        String result = url.getProtocol() + "://" + url.getHost();
        // getPort returns -1 when the URL names no port, so the suffix is added only for an
        // explicit port such as 8080.
        int port = url.getPort();
        return port != -1 ? result + ":" + port : result;
    }


}
