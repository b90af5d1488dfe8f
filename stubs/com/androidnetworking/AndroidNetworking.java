// Stand-in for Fast Android Networking's entry point (com.androidnetworking.AndroidNetworking),
// which no registry serves: the request factories the app calls, over OkHttp.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient client = new OkHttpClient();

    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
        // The context is unused in this stub, whereas the library uses it to set up its HTTP
        // cache.
        initialize(context, new OkHttpClient());
    }

    /** Every later request goes through this client (with the app's interceptors). */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static ANRequest.GetRequestBuilder<?> get(String url) {
        return new ANRequest.GetRequestBuilder<>(url);
    }

    public static ANRequest.PostRequestBuilder<?> post(String url) {
        return new ANRequest.PostRequestBuilder<>(url);
    }

    public static ANRequest.DeleteRequestBuilder<?> delete(String url) {
        return new ANRequest.DeleteRequestBuilder<>(url);
    }

    public static ANRequest.MultiPartBuilder<?> upload(String url) {
        return new ANRequest.MultiPartBuilder<>(url);
    }
}
