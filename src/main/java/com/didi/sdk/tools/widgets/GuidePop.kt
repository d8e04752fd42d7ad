/*
 * Builds a guide bubble from plain views. Builder collects the text, width, gravity and spacing.
 * build wraps a TextView in a wrap-content PopupWindow, and GuidePop shows that window below an
 * anchor and dismisses it.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A guide bubble: a text in a popup window shown next to an anchor view. */
class GuidePop private constructor(private val popup: PopupWindow) {

    /** Shows the bubble below the anchor, x moved by xOffset, y by yOffset. */
    fun showAt(anchor: View, xOffset: Int, yOffset: Int, @Suppress("UNUSED_PARAMETER") anchorX: Int) {
        // xOffset and yOffset are pixels added to the spot below the anchor's bottom-left corner.
        popup.showAsDropDown(anchor, xOffset, yOffset)
    }

    fun isShowing() = popup.isShowing

    fun dismiss() = popup.dismiss()

    class Builder {
        // Stays empty unless setContent is called, so the bubble then shows no text, or only the
        // arrow line.
        private var content: String = ""
        private var maxWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        private var outsideTouchable = false
        private var gravity = 0
        private var offset = 0
        private var showArrow = false

        fun setContent(content: String) = apply { this.content = content }
        fun setShowArrow(show: Boolean) = apply { showArrow = show }
        fun setMaxWidth(width: Int) = apply { maxWidth = width }
        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setOffset(offset: Int) = apply { this.offset = offset }

        fun build(context: Context): GuidePop {
            val text = TextView(context).apply {
                // The arrow is a ▲ character on its own line above the content; e.g. "Tap here"
                // becomes two lines.
                text = if (showArrow) "▲\n$content" else content
                gravity = this@Builder.gravity
                maxWidth = this@Builder.maxWidth
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
                // Padding is in pixels; offset only adds to the top, between the bubble's edge and
                // the text.
                setPadding(16, 8 + offset, 16, 8)
            }
            val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.isOutsideTouchable = outsideTouchable
            // The window itself is transparent; the gray comes from the TextView's background.
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return GuidePop(popup)
        }
    }
}
