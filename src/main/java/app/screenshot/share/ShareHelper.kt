/*
 * Builds share requests and passes them to OneKeyShare, while controlling which view provider the
 * share dialog uses. The init block installs DefaultShareViewProvider on first use of the object,
 * so that provider on ShareConfig is shared state. shareInfo swaps in ShareInfoViewProvider only
 * around its own share call and then puts the default back. shareMiniProgram builds a
 * single-platform request with optional mini-program fields, and shareWithCallback hands its input
 * straight to ShareDispatcher.
 */
package app.screenshot.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.OneKeyShare
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.PageTracker
import com.didi.sdk.foundation.share.view.DefaultShareViewProvider
import com.didi.sdk.foundation.share.view.ShareInfoViewProvider
import org.json.JSONObject
import sharecallback.ShareCallbacks
import sharedispatch.ShareDispatcher

object ShareHelper {

    // 默认使用 DefaultShareViewProvider 的分享弹窗样式
    init {
        ShareConfig.getInstance().setViewProvider(DefaultShareViewProvider())
    }

    @JvmStatic
    fun shareInfo(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val pageName = PageTracker.getInstance().getPageName(activity)
        val extra = HashMap<String, String>()
        // Requires a non-null page name from the tracker, because !! throws NullPointerException
        // otherwise.
        extra["page"] = pageName!!

        // Replaces any extra map the caller had already set on shareInfo.
        shareInfo.extra = extra
        // 分享时临时切换为 ShareInfoViewProvider, 调用后恢复默认
        ShareConfig.getInstance().setViewProvider(ShareInfoViewProvider())
        OneKeyShare.share(activity, shareInfo, null, null, null)
        // Resetting after the call keeps the default provider for later shares, such as those from
        // shareMiniProgram.
        ShareConfig.getInstance().setViewProvider(DefaultShareViewProvider())
    }

    @JvmStatic
    fun shareMiniProgram(
        activity: FragmentActivity?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: JSONObject?,
        platform: SharePlatform,
        callback: ShareCallbacks.ShareCallback?
    ) {
        // A one-element list, so the request targets only the given platform.
        val platforms = ArrayList<SharePlatform>()
        platforms.add(platform)
        val shareInfo = ShareInfo().apply {
            this.title = title
            this.content = content
            this.url = url
            this.imageUrl = imageUrl
            this.platforms = platforms
        }

        // With no extra, the request stays a plain share with no type set. Keys missing from the
        // JSON come through as empty strings from optString.
        if (null != extra) {
            val platformExtra = HashMap<String, String>()
            platformExtra["appId"] = extra.optString("appId")
            platformExtra["path"] = extra.optString("path")
            platformExtra["miniprogramType"] = extra.optString("miniprogramType")

            shareInfo.extra = platformExtra
            shareInfo.type = "miniApp"
        }

        OneKeyShare.share(activity, shareInfo, null, callback, null)
    }

    @JvmStatic
    @JvmOverloads
    fun shareWithCallback(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo, callback: ShareCallbacks.ShareCallback? = null) {
        ShareDispatcher.share(activity, oneKeyShareInfo, callback)
    }
}
