/*
 * Each call to setTags rebuilds the row from scratch; the row is hidden when there are no tags.
 */
package tagflow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A line of tags, one TextView per TagItem. */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setTags(tags: List<TagItem>?) {
        // Removes the previous tags, so repeated calls replace the row rather than add to it.
        removeAllViews()
        visibility = if (tags.isNullOrEmpty()) GONE else VISIBLE
        tags?.forEach { tag ->
            addView(TextView(context).apply {
                text = tag.text
                // Padding values are raw pixels.
                setPadding(8, 2, 8, 2)
                // A missing or unparseable colour is skipped, leaving the TextView's default.
                runCatching { setTextColor(Color.parseColor(tag.textColor)) }
                runCatching { setBackgroundColor(Color.parseColor(tag.backgroundColor)) }
            })
        }
    }
}
