package app.loader;

import aa.F_2;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

import app.util.ToastUtils;

import wa.A_2;
import wa.B_2;
import wa.c_2;
import wa.e_2;
import xa.a_2;

public class NetworkLoader extends BaseLoader {

    public Context context;

    public NetworkLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(String url) {
        URL targetUrl;

        // A malformed URL shows a long toast and returns without starting a request, so loading
        // and the listener are left untouched.
        try {
            targetUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastUtils.showLongToast(context.getResources().getString(R.string.network_download_error));
            return;
        }

        // getFile keeps the path and the query string, so only protocol, host and port go into the
        // base.
        String baseUrl = baseUrl(targetUrl);
        String urlPart = targetUrl.getFile();

        ImageApi api = new B_2.b_2()
                .d(baseUrl)
                .b(a_2.f())
                .e()
                .g(ImageApi.class);
        c_2<F_2> call = api.fetch(urlPart);
        loading = true;

        call.k1(new e_2<F_2>() {

            @Override
            public void a(c_2<F_2> call, A_2<F_2> response) {
                if (listener != null) {
                    // The listener runs before loading is cleared, so isLoading still reports true
                    // inside onSuccess.
                    listener.onSuccess(response);
                }
                loading = false;
            }

            @Override
            public void b(c_2<F_2> call, Throwable t) {
                // Cleared before onError, so the listener sees isLoading false.
                loading = false;
                if (listener != null) {
                    listener.onError();
                }
            }
        });

    }

    /**
     * getPort returns -1 when the URL names no port, so a port is appended only when written
     * explicitly, e.g. ":8080", even for default ports.
     */
    public static String baseUrl(URL url) {
        String result = url.getProtocol() + ":/" + url.getHost();
        int port = url.getPort();
        return port != -1 ? result + ":" + port : result;
    }


}
