/*
 * Builds dynamic proxies for service interfaces. Each interface call becomes an asynchronous form
 * POST sent through a shared OkHttpClient. The body is parsed with Gson into the type argument of
 * the method's ApiCallback parameter, then deliver runs on the main thread and chooses onSuccess
 * or onFailure from BaseResponse.getCode.
 */
package com.talvavia.sdk.witgame.api.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talvavia.sdk.witgame.api.ApiCallback;
import com.talvavia.sdk.witgame.api.model.response.BaseResponse;
import com.talvavia.sdk.witgame.http.annotation.ParamMap;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes service interfaces whose methods post their {@link ParamMap} map as a form to
 * base URL + method name and deliver the parsed answer to the {@link ApiCallback} on the main thread.
 */
public final class ServiceFactory {
    /**
     * One OkHttpClient and one Gson shared by every factory and every proxy.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String baseUrl;
    /**
     * Bound to the main looper, so callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServiceFactory(Context context) {
        // Reads the host app's string resource witgame_api_base_url. If it is missing,
        // getIdentifier gives 0 and getString throws.
        int id = context.getResources().getIdentifier("witgame_api_base_url", "string", context.getPackageName());
        String url = context.getString(id);
        // Ensures one separator before the method name: a value ending in api becomes api/, so
        // initSdk posts to api/initSdk. A value already ending in / is kept.
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public <T> T create(Class<T> service) {
        // Object methods such as toString and equals run on this factory itself; every other
        // interface method becomes one POST via call.
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : call(method, args)));
    }

    @SuppressWarnings("unchecked")
    private Call call(Method method, Object[] args) {
        Map<String, String> params = null;
        ApiCallback<Object> callback = null;
        // Stays Object.class when the callback parameter is a raw type. Gson then yields no
        // BaseResponse, and the call fails as unreadable.
        Type answerType = Object.class;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        // Scans every argument, and the last ApiCallback and the last @ParamMap argument win. A
        // method without a @ParamMap argument posts an empty form.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof ApiCallback) {
                callback = (ApiCallback<Object>) args[i];
                // Takes the type argument from the declared parameter type, e.g.
                // ApiCallback<InitResponse> makes InitResponse the Gson target.
                if (types[i] instanceof ParameterizedType) {
                    answerType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                }
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof ParamMap) {
                    params = (Map<String, String>) args[i];
                }
            }
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null key or value are dropped rather than posted.
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        // The path is the Java method name, so renaming an interface method changes the URL it
        // posts to.
        Request request = new Request.Builder().url(baseUrl + method.getName()).post(form.build()).build();
        Call call = CLIENT.newCall(request);
        // Effectively final copies so the anonymous callback and lambdas can capture them.
        ApiCallback<Object> listener = callback;
        Type type = answerType;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Some IOExceptions carry no message; toString still gives at least the exception
                // class name.
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                // Network failures also reach the caller on the main thread.
                mainHandler.post(() -> listener.onFailure(message));
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object parsed = null;
                try {
                    // Non-2xx codes, empty bodies and malformed JSON all leave parsed null. For
                    // example, a 500 ends as "unreadable answer (HTTP 500)".
                    if (response.isSuccessful() && response.body() != null) {
                        parsed = GSON.fromJson(response.body().string(), type);
                    }
                } catch (Exception e) {
                    // unreadable; reported by deliver
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // throws.
                    response.close();
                }
                Object result = parsed;
                // Parsing runs on the OkHttp thread; only deliver runs on the main thread.
                mainHandler.post(() -> deliver(listener, result, response.code()));
            }
        });
        return call;
    }

    private static void deliver(ApiCallback<Object> listener, Object parsed, int httpCode) {
        // A null answer, or one not of a BaseResponse type, counts as failure.
        if (!(parsed instanceof BaseResponse)) {
            listener.onFailure("unreadable answer (HTTP " + httpCode + ")");
        } else if (((BaseResponse) parsed).getCode() != 0) {
            // A non-zero code is a server failure, reported with its msg, or as "error code 7"
            // when code 7 comes with no msg.
            BaseResponse answer = (BaseResponse) parsed;
            listener.onFailure(answer.getMsg() != null ? answer.getMsg() : "error code " + answer.getCode());
        } else {
            // Only code 0 reaches onSuccess, carrying the object of the declared answer type.
            listener.onSuccess(parsed);
        }
    }
}
