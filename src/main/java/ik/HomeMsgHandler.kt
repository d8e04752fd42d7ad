package ik

import android.content.Context
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/** Opens the page a home message points to. */
object HomeMsgHandler {
    /** jumpType 1 (the button) opens the button's URL, else the card's; false when there is none. */
    @JvmStatic
    fun handleJump(context: Context, msg: HomeMsg, jumpType: Int): Boolean {
        val url = if (jumpType == 1 && !msg.mButtonUrl.isNullOrEmpty()) msg.mButtonUrl else msg.mCardUrl
        if (url.isNullOrEmpty()) return false
        return BusinessApi.getBusinessApi().openLink(context, url)
    }
}
