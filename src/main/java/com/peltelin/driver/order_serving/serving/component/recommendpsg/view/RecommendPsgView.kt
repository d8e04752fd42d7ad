/*
 * Builds the recommended-passenger bar as a vertical layout, with a text line above one card,
 * hidden until shown. Setting the card's data also sets the card's text to the popup title. The
 * text line hides again after the given number of seconds, and dismiss hides the whole bar and
 * clears the card. Card clicks go through a RecommendPsgCardPresenter created here, which opens an
 * AlertDialog with the popup's title and content.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/** The serving page's recommended-passenger bar: a timed text and one card that opens a popup. */
class RecommendPsgView(context: Context) : LinearLayout(context), IRecommendPsgView {
    val textView = TextView(context)
    val cardView = RecommendPsgCardView(context)
    var presenter: RecommendPsgPresenter? = null
        private set

    init {
        orientation = VERTICAL
        addView(textView)
        addView(cardView)
        // Not kept in a field: the card holds this presenter once it registers itself, so the
        // click path still reaches it.
        RecommendPsgCardPresenter(cardView)
        visibility = GONE
    }

    override fun dismiss() {
        visibility = GONE
        cardView.data = null
    }

    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }

    override fun setRecommendInfo(info: RecommendPsgResponse.Data) {
        cardView.data = info
    }

    override fun setPresenter(presenter: RecommendPsgPresenter?) {
        this.presenter = presenter
    }

    override fun showTimedText(showText: String?, contentShowDuration: Int) {
        textView.text = showText
        textView.visibility = VISIBLE
        // The delay is in milliseconds, so the seconds are multiplied by 1000 as a Long; 5 seconds
        // gives 5000 ms.
        postDelayed({ textView.visibility = GONE }, contentShowDuration * 1000L)
    }
}

/** One recommend card; a click asks its presenter for the popup. */
class RecommendPsgCardView(context: Context) : TextView(context), IRecommendPsgCardView {
    var data: RecommendPsgResponse.Data? = null
        set(value) {
            field = value
            // Setting data also puts its popupTitle on the card, and null clears the text.
            text = value?.popupTitle
        }
    private var presenter: RecommendPsgCardPresenter? = null

    init {
        // A click with no data does nothing; otherwise the card's own context is passed along for
        // the dialog.
        setOnClickListener { data?.let { presenter?.onCardClick(getContext(), it) } }
    }

    override fun setPresenter(presenter: RecommendPsgCardPresenter) {
        this.presenter = presenter
    }

    override fun showPopup(context: Context?, info: RecommendPsgPopupViewBean) {
        AlertDialog.Builder(context ?: getContext()).setTitle(info.title).setMessage(info.content).show()
    }
}
