package hybrid.common

/** The answer to a page's prompt dialog. */
interface JsPromptResult : JsResult {
    fun confirm(result: String?)
}
