package app.jvmti

import android.content.Context
import android.os.Build
import android.os.Debug
import app.abi.LogFactory.logger
import app.abi.isAbiAllowed
import app.config.ConfigManager
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import app.errors.JvmTiErrorMessages
import tracking.StateManager

object JvmTiCore {
    const val TAG = "jvmti"
    const val LIB_NAME = "libjvmtiapm.so"
    const val SUPPORT_ABI = "arm64-v8a"
    private val jvmtiLib: NativeLib = NativeLib()
    private var hackActive = false
    private var tiListenerAttached = false
    var jvmTiEnable = false

    fun startTiListener() {
        jvmtiLib.attachInit()
        tiListenerAttached = true
    }

    fun stopTiListener() {
        // Guarded so attachRelease runs at most once per startTiListener.
        if (tiListenerAttached) {
            jvmtiLib.attachRelease()
            tiListenerAttached = false
        } else logger().d(TAG, "TiListener has been removed already!")
    }

    private fun attachAgent(agentLibName: String, classLoader: ClassLoader) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            logger().d(TAG, "package Release need hack")
            // Debug.attachJvmtiAgent exists only from API 28 and needs a debuggable runtime, so
            // the flags are raised just before the attach and lowered right after, even when the
            // raise or the attach throws.
            try {
                enableHack()
                Debug.attachJvmtiAgent(agentLibName, null, classLoader)
            } finally {
                resetHack()
            }
        } else logger().w(
            TAG, "The current system version does not support jvmti! Do nothing..."
        )
    }

    // Temporarily marks the runtime as debuggable so that the agent can be attached.
    private fun enableHack() {
        val setJdwpAllowRt = jvmtiLib.setJdwpAllow(true)
        val setJavaDebuggableRt =
            jvmtiLib.setJavaDebuggable(
                true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal
            )
        // Set before the check: a call that succeeded before the other failed still has its flag
        // lowered by resetHack.
        hackActive = true
        if ((setJdwpAllowRt != 0 || setJavaDebuggableRt != 0)) {
            throw JvmTiEnvFailException(
                JvmTiErrorMessages.tag(),
                JvmTiErrorMessages.message(),
                JvmTiErrorMessages.hint(),
                JvmTiErrorMessages.suggestion()
            )
        }
        logger().d(TAG, "hackRelease")
    }

    private fun resetHack() {
        // Restores the flags only if enableHack made its native calls, so a second call does
        // nothing.
        if (hackActive) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            hackActive = false
            logger().d(TAG, "resetHack")
        }
    }

    fun getStackTrace(thread: Thread, maxCount: Int): String {
        val stackTrace = jvmtiLib.getStackTrace(thread, maxCount)
        logger().d(TAG, "getStackTrace\r\n$stackTrace")
        return stackTrace
    }

    fun init(context: Context) {
        logger().d(TAG, "JVMTI core init start...")
        ConfigManager.init(context)
        if (isAbiAllowed(Build.VERSION_CODES.P, Build.VERSION_CODES.UPSIDE_DOWN_CAKE, SUPPORT_ABI, context)) {
            // System.loadLibrary adds the "lib" prefix and ".so" suffix, giving the same file that
            // LIB_NAME passes to the attach.
            System.loadLibrary("jvmtiapm")
            attachAgent(LIB_NAME, JvmTiCore.javaClass.classLoader!!)
            // Reached only if attachAgent returned without throwing.
            jvmTiEnable = true
            StateManager.update(mapOf("jvmti_state" to "enable"))
        }
    }


    fun queryLoadedClasses(list : List<String> ) {
        jvmtiLib.getLoadedClasses(list)
    }

}
