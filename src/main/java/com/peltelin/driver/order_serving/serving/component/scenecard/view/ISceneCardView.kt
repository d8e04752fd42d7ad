package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * 场景卡片view接口
 */
interface ISceneCardView : IBaseView {
    /**
     * 设置View可见性
     */
    fun setViewVisible(visibleValue: Int)

    /**
     * 设置场景卡片信息
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)

    /**
     * 设置presenter
     */
    fun setPresenter(presenter: SceneCardPresenter?)
}
