package app.widgets

import android.content.Context

/** The WidgetProvider LoadingDialog uses unless given another: a plain DialogView. */
class DefaultDialogFactory : WidgetProvider {
    override fun createWidget(context: Context, dimEnable: Boolean): DialogView = DialogView(context, dimEnable)
}
