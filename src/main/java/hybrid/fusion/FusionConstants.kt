/*
 * Top-level compile-time constants for the hybrid web layer: cache directory and sizing factors,
 * response header names and source tags, event and broadcast names, string error codes, entry
 * indices, load-source numbers and a JavaScript template for reporting metrics. Nothing here holds
 * state or runs logic; each value is inlined where it is used.
 */
package hybrid.fusion

const val VERSION = 202206

const val TRACE_ID_LENGTH = 11

const val FUSION_URL_SENSITIVE_KRY = "param_key"

const val FUSION_URL_SENSITIVE_VALUE = "param_value"

const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"

const val HYBRID_DIR = "fusioncache"

const val MAX_DIR_LEN_M = 150

/**
 * A size scaled by this factor keeps a tenth of itself, so 500 becomes 50.
 */
const val MAX_SIZE_MULTIPLIER = 0.1f

/**
 * Scaling any size by this factor gives zero.
 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.0f

const val WEB_DELEGATE = "webDelegate"

const val WEB_ASSEMBLER = "webAssembler"

const val WHITE_CHECKER = "whiteChecker"

const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"

/**
 * Event types are strings, so they must be compared with "1" and "0" rather than integers.
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"

const val FUSION_OFFLINE_DEF_EVENT = "0"

const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023

const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"

/**
 * Standard CORS response header name.
 */
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"

const val FUSION_HEADER_KEY = "fusion_source"

const val FUSION_HEADER_SOURCE_NET = "net"

const val FUSION_HEADER_SOURCE_CACHE = "cache"

const val FUSION_HEADER_SOURCE_OFFLINE = "offline"

const val FUSION_UA = "FusionKit/2.0.0"

const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"

const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"

const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"

const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"

const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"

const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1

const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"

/**
 * Error codes are the strings "400" to "403", not numbers.
 */
const val ERROR_CODE_NO_INTERFACE = "400"

const val ERROR_CODE_INVALID_ARGUMENTS = "401"

const val ERROR_CODE_CALLBACK = "402"

const val ERROR_CODE_NO_MODULE = "403"

const val PRELOAD_TAG = "[PreLoadBackground]"

/**
 * Indices 0 and 1 cover every entry slot, and ENTRY_COUNT equals the number of slots.
 */
const val ENTRY_METADATA = 0

const val ENTRY_BODY = 1

const val ENTRY_COUNT = 2

/**
 * Five distinct codes from 1 to 5; none of them uses 0.
 */
const val OFFLINE = 1

const val DISK = 2

const val HTTP = 3

const val SYSTEM = 4

const val ACTIVE = 5

/**
 * Format template with eight %s slots, filled in order; the first, webviewLoadTime, is inserted
 * bare as a JavaScript expression, and the other seven sit inside single quotes, so they become
 * string values on window.FKMetrics.
 */
const val UPLOAD_JS = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();"
