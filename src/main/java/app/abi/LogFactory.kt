package app.abi

import com.didi.sdk.business.api.LogService

/** The logger of the native-tool code (ABI checks, JVMTI): the app's LogService. */
object LogFactory {
    @JvmStatic
    fun logger(): LogService = LogService.getInstance()
}
