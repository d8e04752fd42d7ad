/*
 * Factory contract producing a DialogView, with dimming chosen per call.
 */
package app.widgets

import android.content.Context

interface WidgetProvider {
    fun createWidget(context: Context, dimEnable: Boolean): DialogView
}
