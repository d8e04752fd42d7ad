package app.widgets

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.peltelin.driver.R

/** The loading dialog's window: a spinner and a message; without dimEnable the screen behind stays undimmed. */
open class DialogView(context: Context, dimEnable: Boolean) : Dialog(context) {
    init {
        setContentView(R.layout.shared_loading)
        if (!dimEnable) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setMessage(msg: String?) {
        findViewById<TextView>(R.id.loading_message).text = msg
    }

    fun isDialogShowing(): Boolean = isShowing

    companion object {
        /** The factory's dialog, with the message and cancelable set. */
        @JvmStatic
        fun create(context: Context, msg: String, cancelable: Boolean, dimEnable: Boolean, factory: WidgetProvider): DialogView {
            return factory.createWidget(context, dimEnable).apply {
                setMessage(msg)
                setCancelable(cancelable)
            }
        }
    }
}
