package com.didi.sdk.business.api;

/**
 * Where the app's server calls go. Read from Java system properties at each call, so a run or a
 * test can point the app elsewhere at any time:
 * driver.server.url (base URL, default http://localhost:8089/), driver.server.secure_url and
 * driver.server.pay_url (default: the base URL), driver.server.env (the env name, default "local").
 */
public class RequestEnv {
    public static final String BASE_URL = "driver.server.url";
    private static final RequestEnv INSTANCE = new RequestEnv();

    public static RequestEnv getInstance() {
        return INSTANCE;
    }

    public static RequestEnv instance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        String url = System.getProperty(BASE_URL, "http://localhost:8089/");
        return url.endsWith("/") ? url : url + "/";
    }

    public String getHost() {
        return getBaseUrl();
    }

    public String getSecureHost() {
        return System.getProperty("driver.server.secure_url", getBaseUrl());
    }

    public String getPayHost() {
        return System.getProperty("driver.server.pay_url", getBaseUrl());
    }

    public String getName() {
        return System.getProperty("driver.server.env", "local");
    }
}
