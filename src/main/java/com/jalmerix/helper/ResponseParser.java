package com.jalmerix.helper;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the body text of a successful Retrofit response.
 */
public class ResponseParser {

    /**
     * Returns the body text. An empty or unreadable body gives "", which the callers' JSON
     * parsing then rejects with a JSONException inside their own try.
     */
    public static String responseYesSuccessful(Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (body == null) {
            return "";
        }
        try {
            // OkHttp's string() reads the whole body into memory and closes it, so the body can be
            // read only once.
            return body.string();
        } catch (IOException e) {
            Log.e("APPTAG", "Unable to read the response body " + e.toString());
            return "";
        }
    }
}
