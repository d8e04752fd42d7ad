/*
 * Drives the recommended-passenger view through its interface, registering itself with the view on
 * creation.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.view.View
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView

/** Shows a recommended passenger (its text for durationSeconds), or dismisses the view without one. */
class RecommendPsgPresenter(private val view: IRecommendPsgView) {
    init {
        view.setPresenter(this)
    }

    /**
     * The card's data is set before the bar is made visible, and the text timer starts last. For
     * example, durationSeconds 5 hides the text after 5000 ms while the card stays. Null data
     * hides the bar and clears the card instead.
     */
    fun show(data: RecommendPsgResponse.Data?, durationSeconds: Int) {
        if (data == null) {
            view.dismiss()
            return
        }
        view.setRecommendInfo(data)
        view.setViewVisible(View.VISIBLE)
        view.showTimedText(data.text, durationSeconds)
    }
}
