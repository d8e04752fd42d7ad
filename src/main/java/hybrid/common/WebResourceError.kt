package hybrid.common

/** A failed resource load. */
interface WebResourceError {
    val errorCode: Int
    val description: CharSequence?
}
