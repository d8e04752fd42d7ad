/*
 * Base view holder for message cards in the home list, sending each item's HomeMsg to a subclass
 * and its clicks to a shared jump handler. Subclasses draw the card in bindMsg, and the click
 * handlers pass a constant naming where the tap came from.
 */
package homemsg

import android.view.View
import com.didi.sdk.business.api.SdkApi
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import app.message.HomeMsgHandler

/**
 * 各种类型Msg的HolderView的基类
 */
abstract class BaseMsgHolder(itemView: View) : HHHomeListAdapter.BaseHolder(itemView) {

    /** jump action from a button **/
    @JvmField
    val TYPE_JUMP_BUTTON = 1
    /** jump action from the bottom **/
    @JvmField
    val TYPE_JUMP_BOTTOM = 2
    /** jump action from clicking the card **/
    @JvmField
    val TYPE_JUMP_CARD = 3

    /**
     * Final, so subclasses can change binding only through bindMsg, and the type check below
     * always runs first.
     */
    final override fun bind(itemData: HomeListApi.HHItem, position: Int) {
        when (itemData.type) {
            // Item types 3, 20, 5 and 6 carry a HomeMsg payload, so the cast holds for them.
            3, 20, 5, 6 -> bindMsg(itemData.data as HomeMsg)
            else -> if (SdkApi.getConfig().isDebuggable) {
                // In non-debuggable builds an unknown type is skipped and the holder keeps
                // whatever it showed before.
                throw IllegalStateException("The type(" + itemData.type + ") mismatch, expect type is 3 or 6 or 5")
            }
        }
    }

    abstract fun bindMsg(msgHH: HomeMsg)

    /**
     * 点击按钮的点击处理.最终也会调用到跳转逻辑
     */
    open fun onJumpButtonClick(msgHH: HomeMsg) {
        // Jumps first, then records the click under the page name "home".
        HomeMsgHandler.handleJump(itemView.context, msgHH, TYPE_JUMP_BUTTON)
        HomeTracker.trackMsgItemClickByPage("home",
                msgHH.mStatisticsContent)
    }

    /**
     * 点击卡片主体的点击处理.最终也会调用到跳转逻辑
     */
    open fun onJumpCardClick(msgHH: HomeMsg) {
        HomeMsgHandler.handleJump(itemView.context, msgHH, TYPE_JUMP_CARD)
        HomeTracker.trackMsgItemClickByPage("home",
                msgHH.mStatisticsContent)
    }
}
