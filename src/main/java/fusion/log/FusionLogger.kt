package fusion.log

/** Where FusionLog writes its lines. */
fun interface FusionLogger {
    fun log(message: String)
}
