package com.didi.sdk.business.api

/** The business server's config service, as far as its callers use it: its API-callback info. */
interface ConfigServiceProvider {
    /** An API the server asks the app to call back: URL and params. */
    class ApiCallbackInfo(
        var callbackUrl: String? = null,
        var callbackParam: MutableMap<String, Any?>? = null,
    )
}
