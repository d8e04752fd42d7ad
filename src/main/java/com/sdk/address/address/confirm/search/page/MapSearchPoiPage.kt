/*
 * Drives a map-based destination picker: a SearchPin on the map reports search and address events
 * back through the CommonPoiSelectListener callbacks, and this page turns them into the bottom
 * confirmation card, a drop-off bubble and map padding changes. Pin movement and search start
 * disable the confirm button. Both successful and failed address fetches then pass through
 * handleCommonAddress, which stores the result, tracks it, re-pads the map, fills the card, shows
 * the bubble and sometimes moves the camera to a best view. Outside callers place the pin through
 * initWithEntrance or setRecPoi, which record the suggested or recommended poi that later fallback
 * results reuse. The pin, the card and appContext are all set during construction, and most later
 * steps use delayed UI-thread posts that read the page's current state when they run.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import anim.AnimConfig
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.CommonPoiSelectListener
import com.didi.sdk.map.common.base.bubble.BaseBubble
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadHandler
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import common.CollectionUtils
import com.sdk.address.util.AddressUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import logging.SearchLogger
import mapelement.MapElementControl
import maputil.DimenUtil
import maputil.MapLevels
import poisearch.AddressResultFactory
import poi.tracking.DropoffMapTracker

/**
 * 此页主要实现Logo位置，中心探针位置，中心偏移，以及地图等事件监听。
 */
class MapSearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: SearchView,
    mBottomConfirmCard: SearchBottomLayout,
    searchMapElementControl: MapElementControl?
) : BaseSearchPage(mMap, mPoiSelectParam, searchView, searchMapElementControl),
    CommonPoiSelectListener {
    /**
     * Created once in initSearchPin during construction and never cleared in this class, so the !!
     * uses below rely on init having run.
     */
    private var searchPin: SearchPin? = null
    /**
     * Built in init and registered on the bottom card as its destination listener.
     */
    private val destinationListener: SearchBottomLayout.DestinationBottomLayoutListener
    private val bottomConfirmCard: SearchBottomLayout?
    private var sugRecPoi: RpcPoi? = null
    /**
     * Most recently handled address; postBestView reads its coordinates later, inside a posted
     * runnable.
     */
    private var curCommonAddressResult: CommonAddressResult? = null
    /**
     * Starts at defaultLogoBottom and is overwritten with the card height each time postMapPadding
     * runs.
     */
    private var logoBottom = defaultLogoBottom
    /**
     * Application context taken from the card in init.
     */
    private val appContext: Context

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    /**
     * While a search is running the pin stays visible but the user cannot confirm, so an address
     * that is about to be replaced cannot be submitted.
     */
    override fun onSearchBegin() {
        disableConfirmButton()
        searchPin?.setPinVisible(true)
    }

    /**
     * The "success" label only appears in the log line written by handleCommonAddress.
     */
    override fun onAddressSuccess(commonAddressResult: CommonAddressResult) {
        handleCommonAddress(commonAddressResult, "success")
    }

    /**
     * The base page is torn down first, then the pin, and the card slides out last.
     */
    override fun onPageDestroy() {
        super.onPageDestroy()
        searchPin?.destroy()
        //隐藏底部确认卡片
        hideConfirmCard()
    }

    override fun onAddressSelected(address: CommonAddressResult) {

    }

    /**
     * Rotation and tilt are turned off before the base page is shown, so the map stays flat and
     * north-up while the pin is used.
     */
    override fun onPageShow(isAnimDelay: Boolean) {
        mMap?.setRotateGesturesEnabled(false)
        mMap?.setTiltGesturesEnabled(false)
        super.onPageShow(isAnimDelay)
        // The card is made visible before the slide-in, because hideConfirmCard leaves it GONE.
        applyMapPadding(defaultLogoBottom, 0)
        //显示底部确认卡片
        bottomConfirmCard?.visibility = View.VISIBLE
        showConfirmCard()
    }

    override fun onPageResume() {
        super.onPageResume()
        searchPin?.onResume()
    }

    override fun onPagePause() {
        super.onPagePause()
    }

    override fun onPageStart() {
        super.onPageStart()
    }

    /**
     * Builds a fallback result from the pin position, the drag state, the operation and sugRecPoi,
     * so the card still has an address to show when the fetch fails.
     */
    override fun onAddressFetchFailed(latLng: LatLng, op: String) {
        curCommonAddressResult = AddressResultFactory.createAddressResult(
            appContext,
            searchPin!!.isDrag,
            latLng,
            op,
            sugRecPoi
        )
        handleCommonAddress(
            curCommonAddressResult,
            "onFetchAddressFailed"
        )
    }

    /**
     * Any pin movement makes the shown address stale, so confirming stays off until a new result
     * arrives.
     */
    override fun onPinLocationChanged(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
    }

    /**
     * Style 3 while the pin has been dragged; otherwise, including when there is no pin, style 2.
     */
    override fun getPageStyle(): Int {
        return if (searchPin != null && searchPin!!.isDrag) 3 else 2
    }

    /**
     * Called only from init, after appContext is assigned; the page registers itself as the pin's
     * listener so pin events come back to the overrides above.
     */
    private fun initSearchPin() {
        searchPin = SearchPin(
            appContext,
            mMap
        )
        AddressUtil.log(
            TAG,
            "initSearchPin()--(mSearchPin != null)" + (searchPin != null)
        )
        searchPin?.initWithParam(mPoiSelectParam)
        searchPin?.setPoiSelectListener(this)
    }

    //根据入口类型确定地图初始位置及探针来源
    fun initWithEntrance(param: PoiSelectParam<*, *>?, entranceType: String) {
        // If initLatLng is still null after the when block, the pin is not moved at all.
        var source = "default"
        var initLatLng: LatLng? = null
        when (entranceType) {
            "top_tab_map_choose_t" -> {
                // For the top tab, a valid end address wins and keeps source "default"; a valid
                // start address is used only as a fallback and sets source "rec_tab_head".
                if (param?.endPoiAddressPair != null && param.endPoiAddressPair.isValid()) {
                    val baseInfo = param.endPoiAddressPair.rpcPoi.base_info
                    initLatLng = LatLng(baseInfo.lat, baseInfo.lng)
                } else if (param?.startPoiAddressPair != null && param.startPoiAddressPair.isValid()) {
                    val baseInfo = param.startPoiAddressPair.rpcPoi.base_info
                    initLatLng = LatLng(baseInfo.lat, baseInfo.lng)
                    source = "rec_tab_head"
                }
            }
            "sug_map_choose_t", "rec_map_choose_t" -> {
                // "sug_map_choose_t" gives "sug_poi" and "rec_map_choose_t" gives "rec_poi"; the
                // source changes even when there is no end poi to move to.
                source = if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)) "sug_poi" else "rec_poi"
                val rpcPoi = param?.endPoiAddressPair?.rpcPoi
                if (rpcPoi != null) {
                    sugRecPoi = rpcPoi
                    val pair = SearchPoiDataPair.createSearchPoiDataPair(rpcPoi, "second_page_poi_type")
                    // Marks the chosen poi on the map as a second-page poi before the pin is moved
                    // onto it.
                    mapElementControl.updateSearchPoi(true, pair)
                    initLatLng = LatLng(rpcPoi.base_info!!.lat, rpcPoi.base_info!!.lng)
                }
            }
        }
        SearchLogger.info(TAG, "entranceType =" + entranceType + "--initLatLng =" + initLatLng)
        if (initLatLng != null) {
            // The poi and source are handed to the pin before moveMap, so the move happens with
            // them already in place.
            searchPin?.setPoi(sugRecPoi)
            searchPin?.setSource(source)
            searchPin?.moveMap(
                initLatLng,
                true,
                MapLevels.getLevel("normal_maplevel"),
                true,
                "gcj02"
            )
        }
    }

    //设置搜点时显示的推荐点或者是搜索建议展示的建议点
    fun setRecPoi(rpcPoi: RpcPoi, operation: String?) {
        // Same pin placement as the sug/rec entrance path, but the caller supplies the source and
        // no map element is updated.
        sugRecPoi = rpcPoi
        searchPin?.setSource(operation)
        searchPin?.setPoi(rpcPoi)
        searchPin?.moveMap(
            LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng),
            true,
            MapLevels.getLevel("normal_maplevel"),
            true,
            "gcj02"
        )
    }

    private fun showConfirmCard() {
        // The card starts pushed down by defaultCardHeight and slides up to 0 over 360 ms after a
        // 360 ms delay.
        bottomConfirmCard?.translationY = defaultCardHeight.toFloat()
        val objectAnimator = ObjectAnimator.ofFloat(
            bottomConfirmCard,
            "translationY",
            defaultCardHeight.toFloat(), 0f
        )
        objectAnimator.duration = 360
        objectAnimator.startDelay = 360
        objectAnimator.interpolator = AnimConfig.instance().interpolator()
        objectAnimator.start()
    }


    /**
     * Slides the card down by its own confirmCardHeight; at the end translationY is reset to 0
     * before hiding, so the next showConfirmCard starts from a known offset.
     */
    private fun hideConfirmCard() {
        val objectAnimator =
            ObjectAnimator.ofFloat(
                bottomConfirmCard,
                "translationY",
                0f, bottomConfirmCard!!.confirmCardHeight.toFloat()
            )
        objectAnimator.duration = 360
        objectAnimator.interpolator = AnimConfig.instance().interpolator()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                bottomConfirmCard?.translationY = 0f
                bottomConfirmCard?.hideConfirmCard()
                bottomConfirmCard?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
        })
        objectAnimator.start()
    }


    private fun disableConfirmButton() {
        bottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    private fun handleCommonAddress(
        commonAddressResult: CommonAddressResult?,
        source: String
    ) {
        // Logged before the null check, so null results are still recorded.
        SearchLogger.info(
            TAG,
            "$source:onCommonAddressChanged--isDrag =" + searchPin!!.isDrag + "--result=" + commonAddressResult
        )
        if (commonAddressResult == null) return
        // The list position comes from indexOfPoi and is "-1" when the address is not among the
        // recommended pois.
        DropoffMapTracker.trackDropoffMove(
            mPoiSelectParam,
            commonAddressResult.getAddress().base_info.poi_id,
            commonAddressResult.getAddress().base_info.displayname,
            indexOfPoi(commonAddressResult).toString(),
            commonAddressResult.getOperation(),
            commonAddressResult
                .getSource(),
            commonAddressResult.getAddress().searchId
        )
        //修改地图padding
        postMapPadding()
        // Stored before postBestView is posted, because that runnable reads this field when it
        // runs.
        curCommonAddressResult = commonAddressResult
        bottomConfirmCard?.showConfirmCard(
            searchPin!!.isDrag,
            commonAddressResult
        )
        //显示气泡
        showDropOffBubble(commonAddressResult)
        //地址来源为backend或none时,将地图移动到最佳视野
        if ("backend".equals(
                commonAddressResult
                    .getSource(), ignoreCase = true
            ) ||
            "none".equals(
                commonAddressResult
                    .getSource(), ignoreCase = true
            )
        ) {
            postBestView("handleAddressResult")
        }
    }

    /**
     * Linear search by poi_id. Example: recommended ids [A, B, C] with address B returns 1; an
     * empty list, an address without base_info, or no match returns -1.
     */
    fun indexOfPoi(commonAddressResult: CommonAddressResult): Int {
        if (CollectionUtils.isEmpty(commonAddressResult.getRecPoiList())) {
            return -1
        }
        if (commonAddressResult.getAddress() != null
            && commonAddressResult.getAddress().base_info != null
        ) {
            for (rpcPoi in commonAddressResult.getRecPoiList()) {
                if (rpcPoi.base_info != null && rpcPoi.base_info.poi_id == commonAddressResult
                        .getAddress().base_info.poi_id
                ) {
                    return commonAddressResult.getRecPoiList().indexOf(rpcPoi)
                }
            }
        }
        return -1
    }

    private fun showDropOffBubble(result: CommonAddressResult?) {
        val poi = result?.getAddress()
        val pin = searchPin
        // The pin is made visible even when the bubble is then skipped by the early return below.
        pin?.setPinVisible(true)
        if (poi == null || pin == null || !poi.isValid()) return
        val extendInfo = poi.extend_info
        if (extendInfo != null) {
            val bubbleInfo = extendInfo.dropOffBubbleInfo
            if (bubbleInfo != null) {
                // The top part supplies the bubble text and its color, and the bottom part
                // supplies the tips text.
                val mBubbleTop = bubbleInfo.bubbleTop
                val mBubbleBottom = bubbleInfo.bubbleBottom
                val commonPoiSelectBubble = pin
                    .getComponent(CommonPoiSelectBubble::class.java)
                if (commonPoiSelectBubble != null) {
                    val extOmegaParam = BaseBubble.ExtOmegaParam()
                    extOmegaParam.pageId = "dropoff_confirm"
                    commonPoiSelectBubble.setExtOmegaParam(extOmegaParam)
                    if (mBubbleTop != null) {
                        commonPoiSelectBubble.setText(mBubbleTop.content)
                            .setTextColor(mBubbleTop.contentColor)
                    }
                    if (mBubbleBottom != null) {
                        commonPoiSelectBubble.setTipsText(mBubbleBottom.content)
                    }
                    if (mBubbleBottom != null) {
                        // The tips color comes from contentColor, and only when that is empty from
                        // the first contentattribute entry's color.
                        if (!TextUtils.isEmpty(mBubbleBottom.contentColor)) {
                            commonPoiSelectBubble
                                .setTipsTextColor(mBubbleBottom.contentColor)
                        } else if (!CollectionUtils.isEmpty(mBubbleBottom.contentattribute)) {
                            val attribute = mBubbleBottom.contentattribute[0]
                            if (!TextUtils.isEmpty(attribute.color)) {
                                commonPoiSelectBubble
                                    .setTipsTextColor(attribute.color)
                            }
                        }
                    }
                    val baseInfo = poi.base_info
                    val adsorbLatLng = LatLng(baseInfo.lat, baseInfo.lng)
                    // Results from a poi click or a card-list poi click wait 400 ms before the
                    // bubble appears; all other operations show it at once.
                    val delay: Long =
                        if ("click_poi" == result?.getOperation()
                            || "click_card_list_poi" == result?.getOperation()
                        ) 400 else 0
                    commonPoiSelectBubble.setShowRightArrow(false)
                    // The bubble is anchored at the poi's own coordinates, not at the pin
                    // position.
                    UiThreadHandler.postDelayed({
                        commonPoiSelectBubble.show(
                            mMap, adsorbLatLng, false
                        )
                    }, delay)
                }
            }
        }
    }

    private fun postMapPadding() {
        // Does nothing while the page config is disabled.
        if (!pageConfig.isEnabled()) return
        // The card height is read 100 ms later, and the map, card and hidden state are checked
        // again because the page may be hidden by then.
        UiThreadHandler.postDelayed({
            val map = mMap
            val cardView = bottomConfirmCard
            if (map == null || map.getMapView() == null
                || cardView == null || pageConfig.isPageHidden()
            ) return@postDelayed
            val height = cardView.confirmCardHeight
            // Example: a card height of 600 puts the logo padding at 600 minus 6 dp, with 8 dp as
            // the second argument.
            logoBottom = height
            //设置Logo的位置
            applyMapPadding(
                logoBottom - DimenUtil.dp(cardView.context, 6f),
                DimenUtil.dp(cardView.context, 8f)
            )
        }, 100)
    }

    /**
     * Left and right use the fixed 20, top is 64 dp plus 20, and bottom is the card's guide height
     * plus 95 dp.
     */
    private fun getPaddingByCardHeight(): Padding {
        return Padding(
            bestViewPadding,
            (AddressUtil.dp(appContext, 64f) + bestViewPadding),
            bestViewPadding,
            bottomConfirmCard!!.guideBestViewCardHeight + AddressUtil.dp(appContext, 95f)
        )
    }

    /**
     * Moves the map padding toward getPaddingByCardHeight over 200 ms; left and right jump
     * straight to the target, while top and bottom are interpolated.
     */
    fun postAnimateMapPadding() {
        UiThreadHandler.post {
            val map = mMap
            val targetPadding = getPaddingByCardHeight()
            if (map == null || map.getUiSettings() == null
                || map.getPadding() == null
            ) return@post
            val oldPadding = map.getPadding()
            // Skips the animation whenever the bottoms already match, even if the tops differ.
            if (oldPadding.bottom == targetPadding.bottom) return@post
            val valueAnimator = ValueAnimator.ofInt(0, 100)
            valueAnimator.duration = 200
            valueAnimator
                .addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    // Integer progress from 0 to 100. Example: old bottom 200, target 500, value
                    // 50 gives 200 + 300 * 50 / 100 = 350.
                    val top =
                        oldPadding.top + (targetPadding.top - oldPadding.top) * value / 100
                    val bottom =
                        oldPadding.bottom + (targetPadding
                            .bottom - oldPadding.bottom) * value / 100
                    map.setPadding(
                        targetPadding.left, top,
                        targetPadding.right, bottom
                    )
                }
            valueAnimator.start()
        }
    }

    private fun getSearchPoi(): RpcPoi? {
        // Prefers searchTargetAddress wrapped in a new RpcPoi, then the end poi when one exists,
        // otherwise null.
        return if (mPoiSelectParam.searchTargetAddress != null) {
            RpcPoi(mPoiSelectParam.searchTargetAddress)
        } else if (mPoiSelectParam
                .hasEndPoiAddress()
        ) mPoiSelectParam.endPoiAddressPair.rpcPoi else null
    }

    /**
     * Posted to the UI thread; the padding and the current result's coordinates are read when the
     * runnable runs, not when it is posted.
     */
    private fun postBestView(entrance: String) {
        UiThreadHandler.post {
            SearchLogger.info(
                TAG,
                "doBestView...: " + getPaddingByCardHeight()
            )
            searchPin?.showBestView(
                getPaddingByCardHeight(), LatLng(
                    curCommonAddressResult!!
                        .getAddress().base_info.lat,
                    curCommonAddressResult!!.getAddress()
                        .base_info.lng
                ),
                mapElementControl.getPinType(), entrance
            )
        }
    }

    companion object {
        private const val TAG = "MapSearchPoiPage"
        //底部确认布局默认高度
        private var defaultCardHeight = 700
        private const val bestViewPadding = 20
    }

    /**
     * The order matters here. bottomConfirmCard and appContext must be assigned before
     * initSearchPin(), which reads appContext. The card also gets a clone of the parameters
     * rather than this page's own reference.
     */
    init {
        // The listener receives the search view, this page and the card.
        destinationListener = DestinationListener(
            searchView,
            mPoiSelectParam,
            this,
            mBottomConfirmCard
        )
        bottomConfirmCard = mBottomConfirmCard
        // 400 dp converted through AddressUtil.dp; this replaces the shared 700 before any card
        // animation runs.
        defaultCardHeight =
            AddressUtil.dp(mBottomConfirmCard.context, 400f)
        // The application context rather than the card's own context.
        appContext = mBottomConfirmCard.context
            .applicationContext
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(destinationListener)
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        initSearchPin()
    }
}
