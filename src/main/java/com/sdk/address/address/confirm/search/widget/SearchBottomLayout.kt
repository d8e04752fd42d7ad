/*
 * Wraps one guide-and-confirm bottom card, inflated from a layout, and relays its events to a
 * single host listener. The init block wires the card's slide, state, confirm-button and list-item
 * callbacks so they forward through destinationListener. The listener is read only when an event
 * fires, so it can be set or replaced after construction. The host shows the card with an address,
 * hides it, and reads its heights for layout.
 */
package com.sdk.address.address.confirm.search.widget

import annotation.PublicApi
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.GuidePoiList
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * 包含引导卡片和确认位置卡片的bottomLayout
 */
class SearchBottomLayout @PublicApi @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 搜索目的地_底部布局
     */
    private val bottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    private var poiSelectParam: PoiSelectParam<*, *>? = null
    /**
     * Null until setOnDestinationBottomLayoutListener is called; while null, every forwarded event
     * is silently dropped.
     */
    private var destinationListener: DestinationBottomLayoutListener? = null

    init {
        // Inflating with this as root attaches the children here, so the findViewById call on the
        // next line must come after it.
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        bottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        bottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onSlideOffset(offset: Float) {
                destinationListener?.onSlideOffset(offset)
            }

            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                destinationListener?.onStateChanged(oldState, newState, cardHeight)
            }
        })
        // The address is fetched from the card at click time, so it reflects the most recent bind.
        bottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener { destinationListener?.onConfirmDestination(bottomGuideConfirmCard.getConfirmAddress()) }
        bottomGuideConfirmCard.setItemClickListener(object : GuidePoiList.ItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                destinationListener?.onPoiSelected(poi)
            }
        })
    }

    /**
     * Taken from the card's laid-out bounds; both are 0 before the first layout pass, giving 0.
     */
    val confirmCardHeight: Int
        get() = bottomGuideConfirmCard.bottom - bottomGuideConfirmCard.top
    val guideBestViewCardHeight: Int
        get() = bottomGuideConfirmCard.guideBestViewCardHeight

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    fun setConfirmButtonClickableAndEnable(isClickableAndEnable: Boolean) {
        bottomGuideConfirmCard.setConfirmButtonClickableAndEnable(isClickableAndEnable)
    }

    /**
     * Both this layout and the card are made visible, and the button is re-enabled after each
     * bind.
     */
    fun showConfirmCard(isDrag: Boolean, confirmAddress: CommonAddressResult?) {
        visibility = View.VISIBLE
        bottomGuideConfirmCard.visibility = View.VISIBLE
        bottomGuideConfirmCard.bind(confirmAddress, isDrag)
        setConfirmButtonClickableAndEnable(true)
    }

    /**
     * Only the card goes GONE; this layout keeps its own visibility.
     */
    fun hideConfirmCard() {
        bottomGuideConfirmCard.visibility = View.GONE
    }

    fun setOnDestinationBottomLayoutListener(destinationListener: DestinationBottomLayoutListener?) {
        this.destinationListener = destinationListener
    }

    interface DestinationBottomLayoutListener {
        fun onConfirmDestination(poi: RpcPoi?)
        fun onPoiSelected(poi: RpcPoi?)
        fun onSlideOffset(offset: Float)
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
    }
}
