package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.text.Html
import android.view.View
import com.kf.universal.pay.onecar.R

/** The pay page's tip: the server's text (simple HTML) in a popup just under its anchor. */
class PayTipPopWindow(context: Context) : CommonPopWindow(context) {
    override fun isOutsideTouchable() = true

    override fun getLayoutId() = R.layout.universal_pay_tip_pop

    override fun getXOffset(anchor: View) = 0

    override fun getYOffset(anchor: View) = anchor.resources.getDimensionPixelSize(R.dimen.pay_tip_gap)

    override fun formatText(text: String): CharSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
