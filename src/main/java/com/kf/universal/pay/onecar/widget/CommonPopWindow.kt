/*
 * Base for a small anchored tip popup, where subclasses supply the layout, offsets, outside-touch
 * behaviour and text formatting. The layout is inflated once at construction and wrapped in a
 * PopupWindow only when shown. showAsDropDown returns the existing window while it is showing, and
 * otherwise builds and stores a new one. setTipText needs the layout to contain pay_tips_text.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {
    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)
    protected var mPopupWindow: PopupWindow? = null

    protected var mCloseListener: (() -> Unit)? = null
    fun setListener(listener: () -> Unit) {
        mCloseListener = listener
    }

    fun dismissIfShowing() {
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
            // Clearing the reference makes the next showAsDropDown build a new window, while
            // dismiss() keeps the reference.
            mPopupWindow = null
        }
    }

    fun setVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    abstract fun isOutsideTouchable(): Boolean

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun getXOffset(anchor: View): Int
    abstract fun getYOffset(anchor: View): Int
    abstract fun formatText(text: String): CharSequence
    fun showAsDropDown(anchor: View): PopupWindow {
        if (mPopupWindow?.isShowing == true) {
            return mPopupWindow!!
        }
        val popupWindow = PopupWindow(mView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = isOutsideTouchable()
        popupWindow.isTouchable = true
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        this.mPopupWindow = popupWindow
        return popupWindow
    }

    fun setTipText(text: String) {
        mView.findViewById<TextView>(R.id.pay_tips_text).setText(formatText(text))
    }

}
