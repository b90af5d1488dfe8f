/*
 * Attaches stored auth headers to each outgoing OkHttp request, stores rotated tokens from
 * responses, and decrypts successful bodies before callers see them. intercept reads the request's
 * query through getQueryMap, and a request_for=admin parameter switches every token read and write
 * to the admin set instead of the user set. A 200 response is rebuilt around its decrypted text,
 * and any other response is returned as received. The one exception is a 403 on an admin request,
 * which also clears the stored admin session and opens the admin login screen.
 */
package com.example.epos_2021.network;

import android.content.Intent;
import android.util.Log;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.activities.AdminLoginActivity;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.utils.EasyAES;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // URL.getQuery returns null when there is no query, and getQueryMap then gives an empty
        // map, so the request is handled as a user request.
        HashMap<String, String> queryMap = getQueryMap(original.url().url().getQuery());

        boolean isAdmin = false;
        if(queryMap.containsKey("request_for") && queryMap.get("request_for").equalsIgnoreCase("admin")){
            isAdmin = true;
        }
        Map<String, String> authTokens = null;

        // Stays 0 until a response arrives; the error handling after the try block reads it.
        int responseCode = 0;
        Response response;
        try {
            Request request = null;
            Request.Builder requestBuilder = original.newBuilder();

            if(isAdmin){
                authTokens = MyApp.getInstance().myPreferences.getAdminAuthToken();
            }else{
                authTokens = MyApp.getInstance().myPreferences.getUserAuthToken();
            }

            // addHeader appends, while the token loop uses header(), which replaces any header of
            // the same name already on the original request.
            requestBuilder.addHeader("package-name", MyApp.getInstance().getPackageName());
            if (authTokens != null) {
                for (Map.Entry<String, String> header : authTokens.entrySet()) {
                    requestBuilder.header(header.getKey(), header.getValue());
                }
            }

            request = requestBuilder.build();
            response = chain.proceed(request);
            responseCode = response.code();

            // Tokens are saved only when the server sends both headers; a response carrying just
            // one leaves the stored pair as it was.
            String newToken = response.header("x-token", null);
            String refreshToken = response.header("x-refresh-token", null);
            if (newToken != null && refreshToken != null) {
                if(isAdmin){
                    MyApp.getInstance().myPreferences.saveAdminTokens(newToken,refreshToken);
                }else {
                    MyApp.getInstance().myPreferences.saveUserTokens(newToken, refreshToken);
                }
            }

            Log.e("BusinessId"," "+MyApp.getInstance().myPreferences.getBusinessId());

            if (response.code() == 200) {
                // string() consumes the body stream, so the original body cannot be passed on; the
                // decrypted text goes into a new body below.
                String encryptedData = "" + response.body().string();
                String decrypted;
                // Long payloads carry padding segments that are stripped before decryption
                if (encryptedData.length() > 87) {
                    // Each replace works on the already shortened text, so every later offset
                    // counts from the result of the earlier cuts; the final cut removes a span
                    // ending three characters before the end.
                    StringBuilder sb = new StringBuilder(encryptedData);
                    sb.replace(0, 15, "");
                    sb.replace(8, 15, "");
                    sb.replace(14, 22, "");
                    sb.replace(22, 28, "");
                    sb.replace(28, 35, "");
                    sb.replace(sb.length() - 18, sb.length() - 3, "");
                    decrypted = EasyAES.decryptString(sb.toString());
                } else {
                    decrypted = EasyAES.decryptString(encryptedData);
                }

                // The new body keeps the server's media type, which is still readable after the
                // content was consumed.
                return response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), decrypted))
                        .build();
            }
        } catch (SocketException | UnknownHostException e) {
            e.printStackTrace();
            ToastUtils.makeSnackToast(MyApp.getInstance().getApplicationContext(), "Session timeout, Please try again later");
            // On these network errors the method shows a message and passes the error on to the
            // caller.
            throw e;
        } catch (IOException e) {
            // Other I/O failures are logged and rethrown without any message to the user.
            LogUtils.e(e);
            e.printStackTrace();
            throw e;
        }
        // Reached for every non-200 response that did not throw; only a 403 on an admin request
        // triggers extra work.
        if (responseCode > 300) {
            if (responseCode == 403) {
                if(isAdmin) {
                    MyApp.getInstance().myPreferences.saveLoggedInAdmin(null);
                    MyApp.getInstance().myPreferences.saveBusinessId(null);
                    MyApp.getInstance().myPreferences.saveAdminTokens(null, null);

                    Intent loginScreenIntent = new Intent(MyApp.getInstance(), AdminLoginActivity.class);
                    // The activity is started from the application object rather than an activity,
                    // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    loginScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getInstance().startActivity(loginScreenIntent);

                    ToastUtils.makeSnackToast(MyApp.getInstance().getApplicationContext(), "Session expired");
                }
            }
        }
        return response;
    }

    /**
     * Splits a raw query on '&' and then '=' without URL decoding. A pair that does not split into
     * exactly two parts keeps its key with a null value, so "request_for=admin&x" gives
     * {request_for=admin, x=null} and "a=1=2" gives {a=null}. A repeated key keeps its last value.
     */
    public static HashMap<String, String> getQueryMap(String query){
        HashMap<String, String> map = new HashMap<>();
        if(Validators.isNullOrEmpty(query))
            return map;

        String[] params = query.split("&");
        for (String param : params) {
            String[] keyValArr = param.split("=");
            String key = param.split("=")[0];
            String value = null;
            if(keyValArr.length == 2)
                value= param.split("=")[1];
            map.put(key, value);
        }
        return map;
    }
}
