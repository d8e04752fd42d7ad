/*
 * Fixes a request's URL, params and callback thread when built: the constructor resolves the URL
 * once and copies the params into an unmodifiable map, so later Builder calls don't change a built
 * NetParam. Builder collects values under several aliases, and build may be called repeatedly,
 * each call giving its own copy.
 */
package com.didi.sdk.foundation.net;

import com.didi.sdk.business.api.RequestEnv;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: the URL (a full URL, or base URL + API name; the base defaults to
 * {@link RequestEnv#getBaseUrl()}), the params and the thread its callback runs on.
 */
public class NetParam {
    private final String url;
    private final Map<String, Object> params;
    private final ThreadType threadType;

    private NetParam(Builder b) {
        if (b.url != null && !b.url.isEmpty()) {
            url = b.url;
        } else {
            String base = b.baseUrl != null ? b.baseUrl : RequestEnv.getInstance().getBaseUrl();
            String api = b.api == null ? "" : b.api;
            url = base.replaceAll("/+$", "") + "/" + api.replaceAll("^/+", "");
        }
        // The copy keeps insertion order; null values are kept and later sent as empty strings.
        params = Collections.unmodifiableMap(new LinkedHashMap<>(b.params));
        threadType = b.threadType;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    /** Several names for one setter, as the callers use them; a later value for a key wins. */
    public static class Builder {
        private String url;
        private String baseUrl;
        private String api;
        private final Map<String, Object> params = new LinkedHashMap<>();
        /**
         * Default: the callback is posted to the main thread.
         */
        private ThreadType threadType = ThreadType.MAIN;

        /** A full URL; it overrides base URL and API name. */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            return baseUrl(baseUrl);
        }

        public Builder setHost(String host) {
            return baseUrl(host);
        }

        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder setApi(String api) {
            return api(api);
        }

        public Builder setApiName(String api) {
            return api(api);
        }

        public Builder setMethod(String api) {
            return api(api);
        }

        public Builder addParam(String key, Object value) {
            // Putting a key again replaces its value but keeps the key's first position in the
            // order.
            params.put(key, value);
            return this;
        }

        public Builder param(String key, Object value) {
            return addParam(key, value);
        }

        public Builder addParams(Map<String, ?> values) {
            if (values != null) {
                params.putAll(values);
            }
            return this;
        }

        public Builder setParams(Map<String, ?> values) {
            // Clears first, so a null map leaves no params.
            params.clear();
            return addParams(values);
        }

        /** Every request is POSTed (POST is the only type). */
        public Builder setRequestType(NetRequestType type) {
            // The type is ignored and nothing changes.
            return this;
        }

        public Builder threadType(ThreadType type) {
            threadType = type;
            return this;
        }

        public Builder setThreadType(ThreadType type) {
            return threadType(type);
        }

        public NetParam build() {
            return new NetParam(this);
        }
    }
}
