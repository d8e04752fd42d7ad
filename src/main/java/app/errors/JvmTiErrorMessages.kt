package app.errors

/** The texts of the error raised when the JVMTI agent's runtime flags cannot be set. */
object JvmTiErrorMessages {
    fun tag(): String = "jvmti"

    fun message(): String = "Setting the runtime's debug flags failed"

    fun hint(): String = "setJdwpAllow or setJavaDebuggable returned nonzero"

    fun suggestion(): String = "Run without the JVMTI agent on this device"
}
