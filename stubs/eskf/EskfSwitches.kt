/* Stand-in for the ESKF engine's switches: the minimal system is the Apollo toggle eskf_min_system. */
package eskf

import com.didichuxing.apollo.sdk.Apollo

object EskfSwitches {
    val isNeedUseEskfMinSystem: Boolean
        get() = Apollo.getToggle("eskf_min_system").allow()
}
