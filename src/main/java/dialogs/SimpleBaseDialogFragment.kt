/*
 * Keeps a DialogConfig for a DialogFragment and applies it. Cancelability is set at once in
 * applyConfig, touch-outside cancelling is set in both applyConfig and onStart, and the window
 * size is set only in onStart. DialogConfig can only be made through its Builder, whose defaults
 * are cancelable, cancel on touch outside, and WRAP_CONTENT width and height.
 */
package dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A dialog fragment whose window size and cancel rules come from a [DialogConfig]. */
open class SimpleBaseDialogFragment : DialogFragment() {
    class DialogConfig private constructor(
        val cancelable: Boolean, val canceledOnTouchOutside: Boolean, val width: Int, val height: Int
    ) {
        class Builder {
            private var cancelable = true
            private var canceledOnTouchOutside = true
            private var width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            private var height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT

            fun setCancelable(value: Boolean) = apply { cancelable = value }
            fun setCanceledOnTouchOutside(value: Boolean) = apply { canceledOnTouchOutside = value }
            fun setWidth(value: Int) = apply { width = value }
            fun setHeight(value: Int) = apply { height = value }
            fun build() = DialogConfig(cancelable, canceledOnTouchOutside, width, height)
        }
    }

    /**
     * Starts from the builder defaults, so a fragment never given a config still wraps its content
     * and cancels normally.
     */
    private var config = DialogConfig.Builder().build()

    fun applyConfig(config: DialogConfig) {
        this.config = config
        isCancelable = config.cancelable
        // Before the dialog exists this call does nothing; onStart sets it again from the stored
        // config.
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        // The size is applied only here, after super.onStart has shown the dialog, so a config
        // applied while the dialog is already showing changes its size only on the next start.
        dialog?.window?.setLayout(config.width, config.height)
    }
}
