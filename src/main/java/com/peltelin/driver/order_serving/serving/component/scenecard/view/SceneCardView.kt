/*
 * A vertical layout with a title line over a content line, hidden until the presenter makes it
 * visible. Setting null info empties both lines. It keeps the presenter that registers with it but
 * calls nothing on it.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/** The serving page's scene card: a title and a content line. */
class SceneCardView(context: Context) : LinearLayout(context), ISceneCardView {
    val titleView = TextView(context)
    val contentView = TextView(context)
    var presenter: SceneCardPresenter? = null
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(contentView)
        // Starts hidden, so no empty card shows before the reply arrives.
        visibility = GONE
    }

    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }

    override fun setSceneCardInfo(info: SceneCardResponse.Data?) {
        titleView.text = info?.title
        contentView.text = info?.content
    }

    override fun setPresenter(presenter: SceneCardPresenter?) {
        this.presenter = presenter
    }
}
