package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.tools.widgets.KfTextView
import glide.wrapper.ImageLoader
import ui.context.unwrapContext
import ui.style.setHighlightStyle
import ui.style.setNormalStyle

/**
 * A dialog for a DialogInfo: an image (when imageUrl is set), the title, the content and one
 * button per DialogButtonInfo, the highlighted ones in the highlight style. A tap on a button
 * closes the dialog and tells the callback the button's id, type and key. Subclasses shape the
 * image and text views by overriding getImageView/getTextView.
 */
open class HHDialogFragment(private val dialogInfo: DialogServiceProvider.DialogInfo) : DialogFragment() {
    var imageUrl: String? = null
    var callback: DialogServiceProvider.DialogButtonCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_dialog_bottom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = dialogInfo.isCancelable
        getTextView()?.text = dialogInfo.title
        view.findViewById<KfTextView>(R.id.hh_dialog_content).text = dialogInfo.content
        getImageView()?.let { image ->
            val url = imageUrl
            image.visibility = if (url == null) View.GONE else View.VISIBLE
            if (url != null) ImageLoader.withFragment(this).load(url).into(image)
        }
        val buttons = view.findViewById<LinearLayout>(R.id.hh_dialog_buttons)
        for (info in dialogInfo.buttons) {
            buttons.addView(KfTextView(view.context).apply {
                text = info.text
                if (info.isHighlighted) setHighlightStyle() else setNormalStyle()
                setOnClickListener {
                    dismiss()
                    callback?.onButtonClick(info.id, info.buttonType, info.key)
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    open fun getImageView(): ImageView? = view?.findViewById(R.id.hh_dialog_image)

    open fun getTextView(): KfTextView? = view?.findViewById(R.id.hh_dialog_title)

    /** Shows over the FragmentActivity behind the context (a theme wrapper is unwrapped); false when there is none. */
    fun show(context: Context): Boolean {
        val activity = context.unwrapContext() as? FragmentActivity ?: return false
        show(activity.supportFragmentManager, javaClass.simpleName)
        return true
    }
}
