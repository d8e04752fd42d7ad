/*
 * Maps update package beans to files under two lazily resolved directories, a cache directory and
 * a temp directory. Each prefers external app storage and falls back to internal files storage.
 * Every name passes through resolveInside, and a non-empty type becomes a subdirectory above key.
 */
package app.alranex

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

object PkgPaths {
    /**
     * Empty means not yet resolved; getCacheDir fills it once and later calls reuse it.
     */
    private var cacheDir = ""
    private var tempCacheDir = ""

    fun getCacheFile(name: String): File {
        return resolveInside(getCacheDir(DownloadMgr.context), name)
    }

    private fun resolveInside(base: String, name: String): File {
        val baseDir = File(base).canonicalFile
        val target = File(baseDir, name).canonicalFile
        // Canonical paths collapse ".." and symlinks, so a name like "../x" lands beside baseDir
        // and is rejected, while a name resolving to baseDir itself passes.
        if (target != baseDir && !target.path.startsWith(baseDir.path + File.separator)) {
            throw IllegalArgumentException("Package path outside of cache directory: $name")
        }
        // Once the check passes, returns the uncanonicalized path under the original base.
        return File(base, name)
    }

    fun getPkgDir(dataBean: UpdateBean.PkgsBean) = if (!TextUtils.isEmpty(dataBean.type)) {
        getCacheFile("${dataBean.type}${File.separator}${dataBean.key}")
    } else {
        getCacheFile(dataBean.key)
    }

    fun getTempFile(name: String): File {
        return resolveInside(getTempCacheDir(DownloadMgr.context), name)
    }

    fun getTempCacheDir(context: Context): String {
        if (TextUtils.isEmpty(tempCacheDir)) {
            // getExternalFilesDir can return null when external storage is unavailable, hence the
            // internal fallback.
            val cacheDir = context.getExternalFilesDir("pkgsdownload_temp") ?: File(
                context.filesDir,
                "pkgsdownload_temp"
            )

            tempCacheDir = cacheDir.absolutePath
        }

        return tempCacheDir
    }

    fun getCacheDir(context: Context): String {
        if (TextUtils.isEmpty(cacheDir)) {
            val cacheDir = context.getExternalFilesDir("alranex") ?: File(
                context.filesDir,
                "alranex"
            )

            this.cacheDir = cacheDir.absolutePath
        }

        return cacheDir
    }

    fun getPkgZipFile(pkgsBean: UpdateBean.PkgsBean): File {
        val pkgFile = getPkgDir(pkgsBean)
        // For example, type "a" and key "b" give <cache>/a/b/pkgs.zip.
        return File(pkgFile, "pkgs.zip")
    }

    fun getTempPkgFile(dataBean: UpdateBean.PkgsBean): File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getTempFile("${dataBean.type}${File.separator}${dataBean.key}")
        } else {
            getTempFile(dataBean.key)
        }
    }
}
