package com.jalmerix.webservices;

import android.content.Context;

import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.webrtc.ApplicationTest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for multipart and other calls made without a context: same base URL as ApiFactory
 * and the same "language" header, read from the application's preferences on each request.
 */
public class MultipartApiFactory {

    /**
     * Built on the first getRetrofit call, then shared by every caller.
     */
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Like ApiFactory, the header is always sent, empty when no language is stored.
                    Context context = ApplicationTest.getContext();
                    // With no application context the header is still added, empty.
                    String language = context != null ? CustomPreferences.getInstance(context).getString(Constants.APP_LANGUAGE) : "";
                    Request request = chain.request().newBuilder()
                            .addHeader("language", language)
                            .build();
                    return chain.proceed(request);
                }
            });
            // Uploads can be slow, so the long timeouts of ApiFactory's header client are used.
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.writeTimeout(5, TimeUnit.MINUTES);
            // Added after the language interceptor, so it logs the request with the header added;
            // BASIC logs only the request and response lines, not headers or multipart bodies.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(interceptor);
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiFactory.BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
