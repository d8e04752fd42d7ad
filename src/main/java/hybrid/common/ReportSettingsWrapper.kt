package hybrid.common

/**
 * A proxy for [ReportSettings].
 */
class ReportSettingsWrapper(
    /**
     * The delegate object all calls to the wrapper are delegated to.
     */
    private val delegate: ReportSettings
) : ReportSettings {
    /**
     * Setters forward their flags unchanged; the wrapper stores nothing, so tag always comes from
     * the delegate.
     */
    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    override fun setEnabled(report: Boolean) {
        delegate.setEnabled(report)
    }

    override fun setAllowReporting(allowReporting: Boolean) {
        delegate.setAllowReporting(allowReporting)
    }

    override val tag: Any?
        get() = delegate.tag
}
