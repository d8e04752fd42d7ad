package app.message

import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the home messages pushed to the driver, newest first, for the home page's message list. */
object HomeMsgHandler {
    private val messages = CopyOnWriteArrayList<HomeMsg>()

    @JvmStatic
    fun handleHomeMsg(msg: HomeMsg) {
        LogService.getLogger().i("HomeMsgHandler", "home msg for ${msg.mUid}")
        messages.add(0, msg)
    }

    @JvmStatic
    fun messages(): List<HomeMsg> = messages.toList()
}
