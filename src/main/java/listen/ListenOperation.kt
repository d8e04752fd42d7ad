/*
 * Sends one dSwitchListenCard request carrying the current user id, the card type, and status 1
 * for open or 0 for closed. The outcome is reported to the caller's Callback.
 */
package listen

import com.didi.sdk.business.api.Passport
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** Switches a listen card of the home page on or off through the server (dSwitchListenCard). */
object ListenOperation {
    interface Callback {
        fun onSuccess()
        fun onError(errno: Int, errmsg: String?)
    }

    @JvmStatic
    fun switchCard(cardType: Int, open: Boolean, callback: Callback) {
        // The user id is read from Passport at call time, not stored.
        val param = NetParam.Builder().api("dSwitchListenCard")
            .param("uid", Passport.getInstance().userId)
            .param("card_type", cardType)
            .param("status", if (open) 1 else 0)
            .build()
        // onReceiveResponse maps straight to onSuccess without looking at the response, while
        // onReceiveError passes on the response's errno and errmsg. Which of the two runs for a
        // given reply is decided inside NetRequestManager.
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(url: String, response: BaseNetResponse) = callback.onSuccess()
            override fun onReceiveError(url: String, response: BaseNetResponse) = callback.onError(response.errno, response.errmsg)
        })
    }
}
