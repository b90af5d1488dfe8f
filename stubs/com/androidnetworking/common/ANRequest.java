// Stand-in for Fast Android Networking's request and its builders
// (com.androidnetworking.common.ANRequest): the builder calls and getAs... forms the app uses.
// The call runs on OkHttp (the client given to AndroidNetworking.initialize) off the main
// thread; the body is parsed there (org.json or Gson) and the listener is called on the main
// thread. A status outside 2xx gives ANError(code, body); no response or a body that doesn't
// parse gives ANError with code 0.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AndroidNetworking");
        thread.setDaemon(true);
        return thread;
    });

    private final Builder<?> builder;

    ANRequest(Builder<?> builder) {
        this.builder = builder;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        enqueue(JSONObject::new, listener::onResponse, listener::onError);
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        enqueue(JSONArray::new, listener::onResponse, listener::onError);
    }

    public void getAsString(StringRequestListener listener) {
        enqueue(body -> body, listener::onResponse, listener::onError);
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        enqueue(body -> GSON.fromJson(body, objectClass), listener::onResponse, listener::onError);
    }

    public <T> void getAsObjectList(Class<T> objectClass, ParsedRequestListener<List<T>> listener) {
        Type listType = TypeToken.getParameterized(List.class, objectClass).getType();
        enqueue(body -> GSON.<List<T>>fromJson(body, listType), listener::onResponse, listener::onError);
    }

    private interface Parser<R> {
        R parse(String body) throws Exception;
    }

    private <R> void enqueue(Parser<R> parser, Consumer<R> onResponse, Consumer<ANError> onError) {
        EXECUTOR.execute(() -> {
            Runnable delivery;
            try (Response response = AndroidNetworking.getClient().newCall(builder.toRequest()).execute()) {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    R parsed = parser.parse(body);
                    delivery = () -> onResponse.accept(parsed);
                } else {
                    ANError error = new ANError(response.code(), body);
                    delivery = () -> onError.accept(error);
                }
            } catch (Exception e) {
                // also an interceptor that returns null (OkHttp throws on that)
                ANError error = new ANError(e);
                delivery = () -> onError.accept(error);
            }
            new Handler(Looper.getMainLooper()).post(delivery);
        });
    }

    /** What every request has: method, URL with {name} path parameters, query parameters. */
    public abstract static class Builder<T extends Builder<T>> {
        private final String method;
        private final String url;
        private final Map<String, String> pathParameters = new LinkedHashMap<>();
        private final Map<String, String> queryParameters = new LinkedHashMap<>();
        private Priority priority = Priority.MEDIUM;

        Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        final T self() {
            return (T) this;
        }

        public T addPathParameter(String key, String value) {
            pathParameters.put(key, value);
            return self();
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return self();
        }

        public T addQueryParameter(Map<String, String> queryParameterMap) {
            queryParameters.putAll(queryParameterMap);
            return self();
        }

        /**
         * The priority is stored but never read here, unlike the library, which uses it to order
         * queued requests.
         */
        public T setPriority(Priority priority) {
            this.priority = priority;
            return self();
        }

        public ANRequest build() {
            return new ANRequest(this);
        }

        /** The request body, or null for a request that has none. */
        RequestBody body() {
            return null;
        }

        Request toRequest() {
            String path = url;
            for (Map.Entry<String, String> parameter : pathParameters.entrySet()) {
                path = path.replace("{" + parameter.getKey() + "}", String.valueOf(parameter.getValue()));
            }
            HttpUrl.Builder httpUrl = HttpUrl.get(path).newBuilder();
            for (Map.Entry<String, String> parameter : queryParameters.entrySet()) {
                httpUrl.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return new Request.Builder().url(httpUrl.build()).method(method, body()).build();
        }
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder<T>> extends Builder<T> {
        public GetRequestBuilder(String url) {
            super("GET", url);
        }
    }

    /** A form body (addBodyParameter) or, when one is given, a Gson JSON body. */
    public static class PostRequestBuilder<T extends PostRequestBuilder<T>> extends Builder<T> {
        private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private String jsonBody;

        public PostRequestBuilder(String url) {
            this("POST", url);
        }

        PostRequestBuilder(String method, String url) {
            super(method, url);
        }

        public T addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return self();
        }

        public T addBodyParameter(Map<String, String> bodyParameterMap) {
            bodyParameters.putAll(bodyParameterMap);
            return self();
        }

        public T addApplicationJsonBody(Object object) {
            jsonBody = GSON.toJson(object);
            return self();
        }

        @Override
        RequestBody body() {
            if (jsonBody != null) {
                return RequestBody.create(jsonBody, JSON);
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
                form.add(parameter.getKey(), parameter.getValue());
            }
            return form.build();
        }
    }

    public static class DeleteRequestBuilder<T extends DeleteRequestBuilder<T>> extends PostRequestBuilder<T> {
        public DeleteRequestBuilder(String url) {
            super("DELETE", url);
        }
    }

    /** A multipart/form-data POST of text parts and files. */
    public static class MultiPartBuilder<T extends MultiPartBuilder<T>> extends Builder<T> {
        private final Map<String, String> multipartParameters = new LinkedHashMap<>();
        private final Map<String, File> multipartFiles = new LinkedHashMap<>();

        public MultiPartBuilder(String url) {
            super("POST", url);
        }

        public T addMultipartParameter(String key, String value) {
            multipartParameters.put(key, value);
            return self();
        }

        public T addMultipartParameter(Map<String, String> multipartParameterMap) {
            multipartParameters.putAll(multipartParameterMap);
            return self();
        }

        public T addMultipartFile(String key, File file) {
            multipartFiles.put(key, file);
            return self();
        }

        @Override
        RequestBody body() {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> parameter : multipartParameters.entrySet()) {
                multipart.addFormDataPart(parameter.getKey(), parameter.getValue());
            }
            for (Map.Entry<String, File> part : multipartFiles.entrySet()) {
                File file = part.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(part.getKey(), file.getName(),
                        RequestBody.create(file, type == null ? null : MediaType.parse(type)));
            }
            return multipart.build();
        }
    }
}
