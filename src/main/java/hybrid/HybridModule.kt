/*
 * Exposes one shared HybridModule, built through the private constructor, as a static INSTANCE
 * exported to the bridge.
 */
package hybrid

import bridge.BridgeExport
import plugin.HybridPlugin

/**
 * 混合容器插件，以单例形式提供
 */
class HybridModule private constructor() : HybridPlugin {

    companion object {
        @BridgeExport
        @JvmStatic
        val INSTANCE: HybridModule = HybridModule()
    }
}
