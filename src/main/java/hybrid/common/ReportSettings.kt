package hybrid.common

/** Whether a page's errors are reported. */
interface ReportSettings {
    fun setReport(report: Boolean)
    fun setEnabled(report: Boolean)
    fun setAllowReporting(allowReporting: Boolean)
    val tag: Any?
}
