package hybrid.common

/** The answer to a page's alert or confirm dialog. */
interface JsResult {
    fun confirm()
    fun cancel()
}
