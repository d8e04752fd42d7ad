package titlebar

/** A page under the host's title bar: told the bar's height so its content starts below it. */
interface TitleBarAware {
    fun onTitleBarHeightChanged(topMargin: Int)
}
