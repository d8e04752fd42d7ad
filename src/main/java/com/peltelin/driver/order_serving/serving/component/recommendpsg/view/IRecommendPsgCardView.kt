package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

/**
 * 单个推荐卡片的view接口
 */
interface IRecommendPsgCardView : IBaseView {
    /**
     * 设置presenter
     */
    fun setPresenter(presenter: RecommendPsgCardPresenter)

    /**
     * 展开popup弹窗
     */
    fun showPopup(context: Context?, info: RecommendPsgPopupViewBean)
}
