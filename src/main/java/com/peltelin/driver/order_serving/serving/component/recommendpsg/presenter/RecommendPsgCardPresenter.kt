/*
 * Handles clicks on a recommend card. On creation it registers itself with the card view. A click
 * turns the passenger's popupTitle and popupContent into a RecommendPsgPopupViewBean, which the
 * view shows as a popup.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView

/** A recommend card: a click opens the popup with the passenger's details. */
class RecommendPsgCardPresenter(private val view: IRecommendPsgCardView) {
    init {
        view.setPresenter(this)
    }

    fun onCardClick(context: Context?, data: RecommendPsgResponse.Data) {
        view.showPopup(context, RecommendPsgPopupViewBean(data.popupTitle, data.popupContent))
    }
}
