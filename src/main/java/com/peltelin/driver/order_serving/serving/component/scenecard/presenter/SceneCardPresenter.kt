/*
 * Loads one order's scene card through SceneCardRequest and passes the result to the view, which
 * it registers itself with on creation. A reply with data fills the card and shows it. A reply
 * without data clears the card's texts and hides it. An error only hides the view and leaves
 * earlier texts in place.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

/** Asks for the order's scene card and shows it; no card or a failed call hides the view. */
class SceneCardPresenter(private val view: ISceneCardView) {
    init {
        view.setPresenter(this)
    }

    fun load(orderId: String?) {
        SceneCardRequest().requestSceneCard(orderId, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(url: String?, response: SceneCardResponse?) {
                val data = response?.data
                view.setSceneCardInfo(data)
                view.setViewVisible(if (data == null) View.GONE else View.VISIBLE)
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                view.setViewVisible(View.GONE)
            }
        })
    }
}
