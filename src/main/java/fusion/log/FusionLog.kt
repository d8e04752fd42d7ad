/*
 * Formats bridge-exported log calls as "[ Fusion ] tag : message" and hands them to an optional
 * injected logger. Until setFusionLogger is called, messages are built and then dropped.
 */
package fusion.log

import bridge.BridgeExport

object FusionLog {

    @BridgeExport
    fun log(tag: String = "", message: String = "") =
        write(tag, message)

    @BridgeExport
    fun logMessage(message: String = "") =
        write("", message)

    fun setFusionLogger(fusionLogger: FusionLogger) {
        logger = fusionLogger
    }

    private fun write(tag: String = "", message: String = "") {
        StringBuilder()
            .append("[ Fusion ] ")
            .append(tag)
            .append(" : ")
            .append(message)
            .also { finalMessage ->
                logger?.log(finalMessage.toString())
            }.clear()
    }

    private var logger: FusionLogger? = null
}
