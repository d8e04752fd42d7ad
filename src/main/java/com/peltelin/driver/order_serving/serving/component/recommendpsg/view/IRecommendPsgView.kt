package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * 推荐乘客的view接口
 */
interface IRecommendPsgView : IBaseView {
    /**
     * 隐藏view
     */
    fun dismiss()

    /**
     * 设置View可见性
     */
    fun setViewVisible(visibleValue: Int)

    /**
     * 设置推荐乘客信息
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    /**
     * 设置presenter
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * 栏目内容显示时间
     */
    fun showTimedText(showText: String?, contentShowDuration: Int)
}
