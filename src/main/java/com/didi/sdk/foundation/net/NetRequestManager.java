/*
 * Sends every request through one shared OkHttp client that has the event tracker and the DNS
 * resolver installed, with 10-second connect and 20-second read timeouts. request builds the form,
 * passes the URL through NetConfig.resolveUrl and enqueues the call; on the reply, responseType
 * finds by reflection the type the callback asks for, the body is parsed into it and judged as
 * success or error, and deliver runs the callback on the param's thread. Callbacks receive the
 * param's URL, not the resolved one.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.RpcHttp;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didiglobal.teemo.Dns;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.netconfig.NetConfig;
import net.lorrivex.EventTracker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request over HTTP: POSTs the params as a form to the param's URL, parses the reply
 * JSON into the callback's type argument (byte[]: the raw body) and calls the callback on the
 * param's thread. errno != 0, an HTTP error or an IO failure goes to onReceiveError.
 * request, send and sendRequest are one call under the names the callers use; each returns the
 * okhttp Call (it can be cancelled; null when NetConfig's host resolver refused the URL). NetConfig's
 * common params go with each request (the caller's own win), its listeners get each reply.
 */
public class NetRequestManager {
    private static final String TAG = "NetRequestManager";
    private static final NetRequestManager INSTANCE = new NetRequestManager();

    private final OkHttpClient client = EventTracker.getInstance().install(new OkHttpClient.Builder())
            .dns(Dns.resolver).connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public <T> Object request(NetParam param, NetRequestCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        RpcHttp.RequestBuilder2 common = new RpcHttp.RequestBuilder2();
        NetConfig.addCommonParams(common);
        // Common params go in first, each skipped when the caller set the same key, so every key
        // is sent once: common lang=en with the caller's lang=zh sends only lang=zh. A null common
        // value is sent as "".
        for (Map.Entry<String, String> e : common.getParams().entrySet()) {
            if (!param.getParams().containsKey(e.getKey())) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : param.getParams().entrySet()) {
            // The null check matters because String.valueOf(null) would send the text "null".
            form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        final String url = param.getUrl();
        final ThreadType thread = param.getThreadType();
        String target;
        try {
            // A refused URL never reaches OkHttp: the callback gets errno -1 on the param's thread
            // and the caller gets null.
            target = NetConfig.resolveUrl(url);
        } catch (IOException e) {
            Log.w(TAG, "request not sent: " + url, e);
            deliver(thread, callback, url, null, new BaseNetResponse(-1, String.valueOf(e.getMessage())));
            return null;
        }
        Call call = client.newCall(new Request.Builder().url(target).post(form.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.w(TAG, "request failed: " + url, e);
                deliver(thread, callback, url, null, new BaseNetResponse(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                byte[] body;
                try {
                    body = response.body().bytes();
                } finally {
                    response.close();
                }
                Type type = callback == null ? BaseNetResponse.class : responseType(callback.getClass());
                Object result;
                BaseNetResponse error;
                try {
                    // byte[] callbacks get the raw body whatever it holds; only the HTTP status
                    // decides the error, e.g. 404 gives errno 404 with the status message.
                    if (type == byte[].class) {
                        result = body;
                        error = response.isSuccessful() ? null
                                : new BaseNetResponse(response.code(), response.message());
                    } else {
                        String json = new String(body, "UTF-8");
                        result = gson.fromJson(json, type);
                        BaseNetResponse head = result instanceof BaseNetResponse
                                ? (BaseNetResponse) result : gson.fromJson(json, BaseNetResponse.class);
                        // Gson returns null for an empty body, so an empty reply is an error with
                        // the HTTP code as errno, even 200.
                        if (head == null) {
                            head = new BaseNetResponse(response.code(), "empty reply");
                        } else if (head.getErrno() == 0 && !response.isSuccessful()) {
                            head.setErrno(response.code());
                        }
                        error = head.getErrno() != 0 || !response.isSuccessful() ? head : null;
                        // NetConfig's listeners get each non-empty parsed JSON reply, errors
                        // included; raw byte[] replies skip them.
                        BaseResponse reply = result instanceof BaseResponse
                                ? (BaseResponse) result : gson.fromJson(json, BaseResponse.class);
                        if (reply != null) {
                            NetConfig.dispatchResponse(reply);
                        }
                    }
                } catch (RuntimeException e) {
                    // Bad JSON (Gson throws a RuntimeException) or a listener that throws ends
                    // here: errno -1 on HTTP success, else the HTTP code.
                    result = null;
                    error = new BaseNetResponse(response.isSuccessful() ? -1 : response.code(),
                            "bad reply: " + e.getMessage());
                }
                deliver(thread, callback, url, result, error);
            }
        });
        // A cancelled call ends in OkHttp's onFailure, so the callback still gets errno -1.
        return call;
    }

    public <T> Object send(NetParam param, NetRequestCallback<T> callback) {
        return request(param, callback);
    }

    public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
        return request(param, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(ThreadType thread, NetRequestCallback<T> callback, String url,
                             Object result, BaseNetResponse error) {
        // Without a callback nothing is delivered, though the request was sent and the listeners
        // still got the reply.
        if (callback == null) {
            return;
        }
        Runnable run = () -> {
            if (error != null) {
                callback.onReceiveError(url, error);
            } else {
                callback.onReceiveResponse(url, (T) result);
            }
        };
        // WORKER runs the callback on the current thread: OkHttp's for replies, the caller's for a
        // refused URL. Any other type posts to the main thread, even from it, so the callback
        // never runs before request returns.
        if (thread == ThreadType.WORKER) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /** NetRequestCallback's type argument as the callback's class binds it; BaseNetResponse if unbound. */
    static Type responseType(Class<?> c) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == NetRequestCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    arg = bound.getOrDefault(arg, arg);
                    // A type variable left unbound, as in a callback created inside a generic
                    // method, falls back to BaseNetResponse.
                    return arg instanceof TypeVariable ? BaseNetResponse.class : arg;
                }
            }
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType sup = (ParameterizedType) c.getGenericSuperclass();
                TypeVariable<?>[] vars = ((Class<?>) sup.getRawType()).getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = sup.getActualTypeArguments()[i];
                    bound.put(vars[i], bound.getOrDefault(arg, arg));
                }
            }
        }
        return BaseNetResponse.class;
    }
}
