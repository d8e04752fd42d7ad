package app.message

import android.content.Context
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.core.home.HHHomeRepository
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.tools.utils.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the home messages pushed to the driver, newest first (the home list shows the signed-in
 * driver's; each new one reloads it), and opens the page a message points to.
 */
object HomeMsgHandler {
    private val messages = CopyOnWriteArrayList<HomeMsg>()

    @JvmStatic
    fun handleHomeMsg(msg: HomeMsg) {
        LogService.getLogger().i("HomeMsgHandler", "home msg for ${msg.mUid}")
        messages.add(0, msg)
        Schedulers.runOnMain { HHHomeRepository.refresh() }
    }

    @JvmStatic
    fun messages(): List<HomeMsg> = messages.toList()

    /** jumpType 1 (the button) opens the button's URL, else the card's; false when there is none. */
    @JvmStatic
    fun handleJump(context: Context, msg: HomeMsg, jumpType: Int): Boolean {
        val url = if (jumpType == 1 && !msg.mButtonUrl.isNullOrEmpty()) msg.mButtonUrl else msg.mCardUrl
        if (url.isNullOrEmpty()) return false
        return BusinessApi.getBusinessApi().openLink(context, url)
    }
}
