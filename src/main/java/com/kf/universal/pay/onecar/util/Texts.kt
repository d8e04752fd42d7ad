@file:JvmName("TextsKt")

package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

 fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    // Whitespace-only text counts as blank and shows the default.
    this?.text = if (str.isNullOrBlank()) def else str
}

 fun TextView?.setTextOrHide(str: CharSequence?, ) {
    this?.let {
        if (str.isNullOrBlank()) {
            // INVISIBLE keeps the view's layout space and leaves the old text in place.
            it.visibility = View.INVISIBLE
        } else {
            it.text = str
            it.visibility = View.VISIBLE
        }
    }
}
 /**
  * Leaves text and visibility untouched when nothing is set; false also covers a null view.
  */
 fun TextView?.setTextIfNotEmpty(str: CharSequence?): Boolean {
    this?.let {
        if (!str.isNullOrBlank()) {
            it.text = str
            return true
        }
    }
    return false
}

/**
 * Set the text value content of the TextView
 *
 * @param str The text content
 * @param predicate Optional lambda that may handle setting the text itself
 *          Returning `true` means that it has been processed by the lambda. The outside world does not need to do any operation.
 *          Return `false' Tell the outside world that the lambda does not handle this text, and the outside world needs to do it by itself.
 * @return Return `true` if the text is set up correctly, otherwise return `false'
 */
fun TextView?.setTextWithPredicate(str: CharSequence?, predicate: ((tv: TextView, str: CharSequence)-> Boolean)?= null): Boolean {
    this ?: return false
    if (str.isNullOrBlank()) {
        this.visibility = View.GONE
        return false
    } else {
        if (predicate == null || !predicate.invoke(this, str)) {
            this.text = str
        }
        // Shown whether the predicate or this method set the text.
        this.visibility = View.VISIBLE
        return true
    }
}
