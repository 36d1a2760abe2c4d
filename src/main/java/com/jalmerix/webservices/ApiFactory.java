/*
 * Builds and caches the Retrofit instances that API requests go through: one plain and one that
 * adds a "language" header read from stored preferences. Both target BASE_URL and use a Gson
 * converter. Each getter configures an OkHttp client on every call, but the Retrofit object is
 * created only on the first call. After that, only that first client, and for the header variant
 * that first Context, stays in effect.
 */
package com.jalmerix.webservices;

import android.content.Context;
import android.util.Log;

import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    /**
     * The default applies when the system property is unset. Relative endpoint paths resolve
     * against this value, which Retrofit requires to end in "/".
     */
    public static final String BASE_URL = System.getProperty("jalmerix.baseUrl", "https://backend.clinic-app.example/api/web/index.php/");
    /**
     * Null until the first getClientWithoutHeader call, then reused for the life of the process.
     */
    private static Retrofit retrofit;
    private static Retrofit retrofitWithHeader;
    /**
     * Overwritten on every getRetrofitClientWithHeader call.
     */
    public static Context mContext;


    //MARK:- Api call without header
    public static Retrofit getClientWithoutHeader() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Uses the shared static builder, which class initialization has already set up. Timeouts
        // are 180 seconds.
        OkHttpClient client = httpClient.addInterceptor(logging).
                connectTimeout(180, TimeUnit.SECONDS).
                readTimeout(180, TimeUnit.SECONDS).build();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit;
    }

    /**
     * A single builder shared by every getClientWithoutHeader call.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    //MARK:- API call with header
    public static Retrofit getRetrofitClientWithHeader(Context context) {

        mContext = context;

        // A fresh builder per call, separate from the static one.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Adds the selected app language as a "language" header to every request
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Log.e("APP_TAG", "Language are ====>>>>> "+CustomPreferences.getInstance(context).getString(Constants.APP_LANGUAGE));


                Request.Builder requestBuilder = original.newBuilder();
                        // Both branches add the stored value, so every request carries a
                        // "language" header, even an empty one.
                        if(!CustomPreferences.getInstance(context).getString(Constants.APP_LANGUAGE).equals("")) {
                            requestBuilder.addHeader("language", CustomPreferences.getInstance(context).getString(Constants.APP_LANGUAGE));
                        }
                        else {
                            requestBuilder.addHeader("language", CustomPreferences.getInstance(context).getString(Constants.APP_LANGUAGE));
                        }
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        // Five-minute connect, read and write timeouts.
        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        httpClient.writeTimeout(5, TimeUnit.MINUTES);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added after the language interceptor, so it logs the request that already has the
        // header.
        httpClient.addInterceptor(interceptor);
        if (retrofitWithHeader == null) {
            retrofitWithHeader = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitWithHeader;
    }
}
