package hybrid.common

/** Why the page's render process ended. */
interface RenderProcessGoneDetail {
    fun didCrash(): Boolean
}
