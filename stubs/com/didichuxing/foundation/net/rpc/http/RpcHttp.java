/*
 * Stand-in for the maker's RPC HTTP library (com.didichuxing.foundation.net.rpc.http.RpcHttp):
 * only its request builder, which collects the params a request is sent with, in order (a later
 * value for a name wins). NetRequestManager sends what it collected.
 */
package com.didichuxing.foundation.net.rpc.http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RpcHttp {
    private RpcHttp() {
    }

    public static class RequestBuilder2 {
        private final Map<String, String> params = new LinkedHashMap<>();

        public RequestBuilder2 param(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Map<String, String> getParams() {
            return Collections.unmodifiableMap(params);
        }
    }
}
