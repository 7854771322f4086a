/*
 * Builds Retrofit clients that parse JSON with Gson and deliver callbacks on the main thread. The
 * two public methods differ only in the OkHttp client: a plain one, or one with a logging
 * interceptor. Each call creates a new OkHttpClient, so separate Retrofit instances share no
 * connection pool.
 */
package br.com.welvanix.vistoriapro.delivery.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the inspection server at baseUrl (the preference "baseURL").
 */
public class HeaderRetrofit {

    public Retrofit headerRetrofit(String baseUrl) {
        return retrofit(baseUrl, new OkHttpClient());
    }

    /**
     * Logs each request and its response code.
     */
    public Retrofit headerRetrofitLog(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Log.d("HeaderRetrofit", request.method() + " " + request.url());
            // proceed performs the request. If it throws, the second log line is skipped and the
            // exception reaches the call's failure path.
            Response response = chain.proceed(request);
            // The code is logged against the original request's URL, even if OkHttp followed a
            // redirect.
            Log.d("HeaderRetrofit", response.code() + " " + request.url());
            return response;
        }).build();
        return retrofit(baseUrl, client);
    }

    /**
     * Callbacks run on the main thread, as Retrofit does on a device; on the JVM (Robolectric) it
     * would otherwise call back on OkHttp's thread.
     */
    private Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
