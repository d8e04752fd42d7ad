/*
 * Called once with the Application: Fusion log lines go to LogService under the "Fusion" tag, the
 * disk cache sits in a HYBRID_DIR folder under the app's cache dir, and HybridModule is registered
 * as a plugin.
 */
package com.didi.sdk.foundation.hybrid

import android.app.Application
import app.export.ExportRegistry
import com.didi.onehybrid.business.function.cache.resourceintercept.DiskCache
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import fusion.log.FusionLog
import hybrid.HybridModule
import hybrid.fusion.HYBRID_DIR
import java.io.File
import sb.SettingSupervisor

/** The web container's start: its log, disk cache, settings, plugin and the methods exported to pages. */
object HybridSetup {
    val settings = SettingSupervisor()
    /**
     * Registers the share and image modules for export under the "hybrid" name.
     */
    val exports = ExportRegistry("hybrid", setOf(ShareModule::class.java, ImageModule::class.java))

    fun init(app: Application) {
        FusionLog.setFusionLogger { LogService.getInstance().log("Fusion", it) }
        // Built from cacheDir, so the folder is cleared along with the app's cache.
        DiskCache.init(File(app.cacheDir, HYBRID_DIR))
        FusionEngine.getInstance().registerPlugin(HybridModule.INSTANCE)
        exports.getExportMethodNames()
    }
}
