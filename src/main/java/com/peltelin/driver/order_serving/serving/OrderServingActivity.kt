/*
 * Builds the order-serving page in code as a vertical column: the scene card, a scene-message text
 * and the recommended-passenger bar. The order id from the intent is stored in ServingRecoverStore
 * and used for both the scene card and the scene messages. A missing extra becomes an empty id.
 */
package com.peltelin.driver.order_serving.serving

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.biz.OrderServingActivityBiz
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.model.MsgBoxData
import com.peltelin.driver.other.recoverreport.ServingRecoverStore

/** The order-serving page (extra "oid"): the order's scene card, scene messages and recommended passenger. */
class OrderServingActivity : FragmentActivity() {
    lateinit var sceneCardView: SceneCardView
    lateinit var recommendPsgView: RecommendPsgView
    lateinit var sceneMsgView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val oid = intent.getStringExtra(EXTRA_OID) ?: ""
        ServingRecoverStore.setOid(oid)
        sceneCardView = SceneCardView(this)
        recommendPsgView = RecommendPsgView(this)
        sceneMsgView = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(sceneCardView)
            addView(sceneMsgView)
            addView(recommendPsgView)
        })
        // The presenter registers itself with the view, and the view keeps the reference. This
        // call loads nothing, and the bar starts hidden.
        RecommendPsgPresenter(recommendPsgView)
        SceneCardPresenter(sceneCardView).load(oid)
        // The scene messages are requested separately from the card, so one can fail while the
        // other still shows.
        OrderServingActivityBiz().fetchSceneMsg(SCENE_MSG_TYPE, oid, object : NetRequestCallback<MsgBoxData> {
            override fun onReceiveResponse(url: String?, response: MsgBoxData?) {
                // Messages are joined one per line. A null response, data or list gives null text,
                // which empties the view, the same as an error does.
                sceneMsgView.text = response?.data?.msgs?.joinToString("\n")
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                sceneMsgView.text = null
            }
        })
    }

    companion object {
        const val EXTRA_OID = "oid"
        const val SCENE_MSG_TYPE = 1
    }
}
