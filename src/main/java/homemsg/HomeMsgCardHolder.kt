/*
 * Binds a HomeMsg to a card row. It shows the title with the formatted date appended after one
 * space when that date is not empty, then the content. It shows a jump button only when the
 * message has button text. Taps on the button and on the whole card go to BaseMsgHolder's jump
 * handlers along with the message.
 */
package homemsg

import android.view.View
import android.widget.TextView
import app.home.formatHomeDate
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R

/** A home message card: title, date and content, and a button when the message has one. */
class HomeMsgCardHolder(itemView: View) : BaseMsgHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.msg_title)
    private val content: TextView = itemView.findViewById(R.id.msg_content)
    private val button: TextView = itemView.findViewById(R.id.msg_button)

    override fun bindMsg(msgHH: HomeMsg) {
        val date = msgHH.mDate.formatHomeDate()
        title.text = if (date.isEmpty()) msgHH.mTitle else "${msgHH.mTitle} $date"
        content.text = msgHH.mContent
        // Null and empty button text both hide the button. The click listeners are set again on
        // every bind, replacing those left by the row's previous message.
        button.visibility = if (msgHH.mButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.text = msgHH.mButtonText
        button.setOnClickListener { onJumpButtonClick(msgHH) }
        itemView.setOnClickListener { onJumpCardClick(msgHH) }
    }
}
