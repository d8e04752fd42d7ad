/*
 * Sends home-page analytics events. Each tracking method puts its arguments into a parameter map
 * under fixed snake_case keys and passes it, or no map at all, to TraceUtil.get().trackEvent. The
 * event id is the "hh_" prefix plus a suffix ending in "_ck" for clicks or "_sw" for exposures,
 * matching the method comments. The object holds no mutable state, so calls are independent and
 * can come in any order. getPageName asks several business services, in a fixed order, for a name
 * for a fragment, and the error-card events read the current online state when they fire. Only the
 * @JvmStatic methods can be called from Java as static methods; Java callers reach the rest
 * through HomeTracker.INSTANCE.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import carstatus.CarStatusBusinessService
import com.didi.sdk.business.api.HomeBusinessService
import com.didi.sdk.business.api.TraceUtil
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService
import driverstatus.DriverStatusHolder
import orderentry.OrderEntryBusinessService
import sidepage.HomeFragment

/**
 * home页埋点上报util
 */
object HomeTracker {

    // 主页标识
    const val PAGE_TYPE_HOME = "home"

    // 未知页面
    private const val PAGE_TYPE_UNKNOWN = "unknown"

    // 侧边页面标识
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"

    // 埋点id 统一前缀
    private const val EVENT_ID_PREFIX = "hh_"

    // 资源位弹框关闭按钮类型 1 按钮型
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1

    // 资源位弹框关闭按钮类型 2 X型
    const val RESOURCE_BT_TYPE_X_CLOSE = 2

    //状消息条位置
    const val POSITION_HOME_BAR = "home_bar"


    /**
     * 侧边栏埋点 - 条目点击
     */
    @JvmStatic
    fun trackSidebarItemClick(itemId: String?) {
        // The map accepts null values, so item_id is present even when itemId is null; how a null
        // value appears in the report is decided inside TraceUtil.
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["item_id"] = itemId
        // The string template joins the prefix, giving the event id "hh_sidebar_item_ck".
        TraceUtil.get().trackEvent("${EVENT_ID_PREFIX}sidebar_item_ck", paramMap)
    }

    /**
     * 侧边栏tab切换
     */
    @JvmStatic
    fun trackSidebarPageSwitch(page: String?) {
        val paramMap = mutableMapOf<String, Any?>()
        // As with the sidebar click, a null page is still stored under the "page" key rather than
        // dropped.
        paramMap["page"] = page
        TraceUtil.get().trackEvent("${EVENT_ID_PREFIX}sidebar_pg_sw", paramMap)
    }


    /**
     * 资源位 弹框曝光
     *
     * @param logData 埋点携带数据
     */
    @JvmStatic
    fun trackMktResourceShow(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) {
        // The three fixed keys go in first so that caller-supplied logData is layered on top of
        // them.
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["title"] = title
        paramMap["uid"] = uid
        paramMap["city_id"] = cityId
        // putAll runs after the fixed keys, so a logData entry named title, uid or city_id
        // replaces the argument. With title "B" and logData {"title" to "A"}, the event carries
        // title "A". A null or empty logData skips the merge.
        if (logData != null && logData.isNotEmpty()) {
            paramMap.putAll(logData)
        }
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "mkt_resource_sw", paramMap)
    }


    /**
     * 资源位 弹框点击
     *
     * @param logData 埋点携带数据
     */
    @JvmStatic
    fun trackMktResourceClick(logData: Map<String, Any?>?, title: String?, btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE) {
        // btType falls back to RESOURCE_BT_TYPE_BUTTON_CLOSE (1) only when the caller omits it;
        // passing null explicitly stores null under bt_type.
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["title"] = title
        paramMap["bt_type"] = btType
        // The merge order matches the exposure event, so logData keys named title or bt_type win
        // over the arguments.
        if (logData != null && logData.isNotEmpty()) {
            paramMap.putAll(logData)
        }
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "mkt_resource_ck", paramMap)
    }

    /**
     * 获取当前页面名称
     */
    @JvmStatic
    fun getPageName(fragment: Fragment?): String? {
        // The services are asked one after another. apply with a non-local return leaves
        // getPageName as soon as one of them yields a non-null name, so services further down are
        // never consulted. Reordering these blocks changes which name wins when two services both
        // name the same fragment.
        BroadOrderBusinessService.get().get().getName(fragment)?.apply {
            return this
        }
        DriverStatusHolder.get().get().getName(fragment)?.apply {
            return this
        }
        OrderEntryBusinessService.get().get().getName(fragment)?.apply {
            return this
        }
        OrderSelectorBusinessService.get().get().getName(fragment)?.apply {
            return this
        }
        CarStatusBusinessService.get().get().getName(fragment)?.apply {
            return this
        }
        // HomeBusinessService is reached through a single get(), unlike the services above, which
        // go through get().get().
        HomeBusinessService.get().getName(fragment)?.apply {
            return this
        }

        // Reached only when every service returned null. A HomeFragment then gets
        // "home_side_page", and any other fragment, including a null one that no service named,
        // gets "unknown".
        if (fragment is HomeFragment) {
            return PAGE_TYPE_HOME_SIDE_PAGE
        }
        return PAGE_TYPE_UNKNOWN
    }


    /**
     * 消息条 点击
     *
     * @param statisticsContent  消息条类型
     * @param position  消息条位置
     */
    fun trackMsgItemClick(page: String?, statisticsContent: String?, position: String?) {
        // The map's value type is non-null Any, so each null argument is skipped instead of
        // stored. For example, page "home", statisticsContent null and position "home_bar" send
        // only page and position.
        val paramMap = mutableMapOf<String, Any>()
        page?.apply {
            paramMap["page"] = this
        }

        statisticsContent?.apply {
            paramMap["statistics_content"] = this
        }

        position?.apply {
            paramMap["position"] = this
        }

        // trackMsgItemClickByPage also ends up here, under the same id "hh_msg_item_ck".
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "msg_item_ck", paramMap)
    }


    /**
     * 消息条 曝光
     */
    fun trackMsgItemShow(page: String?, statisticsContent: String?, position: String?) {

        // The map is built the same null-skipping way as in trackMsgItemClick, but it is sent as
        // the exposure event.
        val paramMap = mutableMapOf<String, Any>()
        page?.apply {
            paramMap["page"] = this
        }

        statisticsContent?.apply {
            paramMap["statistics_content"] = this
        }

        position?.apply {
            paramMap["position"] = this
        }
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "msg_item_sw", paramMap)
    }


    /**
     * Push 点击
     */
    fun trackMsgPushClick(title: String?) {
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["title"] = title
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "msg_push_ck", paramMap)
    }


    /**
     * Push 曝光
     */
    fun trackMsgPushShow(title: String?) {
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["title"] = title
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "msg_push_sw", paramMap)
    }


    /**
     * home错误卡片点击
     *
     * @param detectType         异常类型
     * @param errorType          异常类型code
     * @param btnTxt             按钮文案
     * @param dispatchId         订单号
     * @param unfoldTitle        展开文案
     */
    fun trackHomeErrorCardClick(
        detectType: Int,
        errorType: Int,
        btnTxt: String,
        dispatchId: String,
        unfoldTitle: String
    ) {

        // All five arguments are non-null types, so every key is present in each report.
        val paramMap = mutableMapOf<String, Any>()
        paramMap["detect_type"] = detectType
        paramMap["error_type"] = errorType
        paramMap["bt_txt"] = btnTxt
        paramMap["dispatch_id"] = dispatchId
        paramMap["title"] = unfoldTitle
        // Online state is read when the click happens: 1 if OnlineStateBusinessService reports
        // online, otherwise 0. It reflects the driver state at call time, not when the card first
        // appeared.
        paramMap["dri_status"] = if (OnlineStateBusinessService.get().isOnline()) 1 else 0
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_error_card_ck", paramMap)
    }


    /**
     * home消息点击
     */
    fun trackHomeMsgClick(page: String?, position: String?) {
        // A null page or position is left out of the map rather than sent as null.
        val paramMap = mutableMapOf<String, Any>()
        page?.apply {
            paramMap["page"] = this
        }

        position?.apply {
            paramMap["position"] = this
        }

        // This event shares the id "hh_home_msg_ck" with trackHomeMsgClickOnly, which sends it
        // without any parameters.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_msg_ck", paramMap)
    }

    /**
     * 大单近时-底部按钮点击埋点
     */
    fun trackBoomOrderBottomBtnClick(
        btTxt: String,
        boomDate: String,
        boomRange: String
    ) {
        // All three values are required strings, so this event carries bt_txt, boom_date and
        // boom_range on every call.
        val paramMap = mutableMapOf<String, Any>()
        paramMap["bt_txt"] = btTxt
        paramMap["boom_date"] = boomDate
        paramMap["boom_range"] = boomRange

        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "boom_order_bottombt_ck", paramMap)
    }

    /**
     * “晋升成长卡片”标签曝光
     */
    fun trackGrowupCardTagShow(identity: String?, tag: String?) {

        // identity and tag are stored even when null, unlike the message-bar events, which drop
        // null values.
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["identity"] = identity

        paramMap["tag"] = tag

        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "growup_card_tag_sw", paramMap)
    }

    /**
     * “晋升成长卡片”待处理消息点击
     */
    fun trackGrowupMsgClick(title: String?) {
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["title"] = title
        // A null title is still stored under the "title" key.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "growup_msg_ck", paramMap)
    }


    /**
     * 消息点击关闭消息点击
     */
    fun trackMsgCloseClick(page: String?, statisticsContent: String?, position: String?) {
        // The map skips nulls like the message item events do, and is sent under the close-click
        // id.
        val paramMap = mutableMapOf<String, Any>()
        page?.apply {
            paramMap["page"] = this
        }

        statisticsContent?.apply {
            paramMap["statistics_content"] = this
        }

        position?.apply {
            paramMap["position"] = this
        }
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "msg_close_ck", paramMap)
    }

    /**
     * home消息点击（只有一个埋点事件）
     */
    fun trackHomeMsgClickOnly() {
        // This uses the trackEvent overload that takes no parameter map.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_msg_ck")
    }

    /**
     * 资源位失败上报
     */
    fun trackMktResourceFailure(resName: String, reason: Int, logData: Map<String, Any?>?) {
        // Unlike the resource exposure and click helpers, logData is merged whenever it is
        // non-null, with no emptiness check; an empty map simply adds nothing.
        val params = mutableMapOf<String, Any?>()
        params["resource_name"] = resName
        params["failure_reason"] = reason
        // Merged last, so a logData key named resource_name or failure_reason replaces the
        // matching argument.
        logData?.let { params.putAll(it) }
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "mkt_resource_fail_sw", params)
    }

    /**
     * 首页-领取红包弹框点击
     */
    fun trackRedPacketPopupClick(isReward: Int, btTxt: String) {

        // Both arguments are non-null types, so is_reward and bt_txt are always sent.
        val paramMap = mutableMapOf<String, Any>()
        paramMap["is_reward"] = isReward
        paramMap["bt_txt"] = btTxt
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_red_packet_popup_ck", paramMap)
    }


    fun trackDashboardIconClick() {
        // No parameter map is sent, only the event id.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_ck")
    }

    /**
     * 选单曝光
     */
    fun trackChooseOrderShow() {

        // An empty map is passed here, rather than calling the no-parameter overload.
        val paramMap = mutableMapOf<String, Any>()
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_choose_order_sw", paramMap)
    }


    /**
     * 首页浮层错误信息曝光
     *
     * @param  detectType   浮层-错误类型
     * @param  errorType    浮层-错误码类型
     * @param  dispatchId   浮层-订单ID
     * @param  unfoldTitle  浮层-主标题
     */
    fun trackHomeErrorCardShow(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String) {

        val paramMap = mutableMapOf<String, Any>()
        // is_home is fixed at 1 for this exposure; the matching click event sends no is_home key.
        paramMap["is_home"] = 1
        paramMap["detect_type"] = detectType
        paramMap["error_type"] = errorType
        paramMap["dispatch_id"] = dispatchId
        paramMap["title"] = unfoldTitle
        // As in the click event, online state is sampled at the moment this exposure fires.
        paramMap["dri_status"] = if (OnlineStateBusinessService.get().isOnline()) 1 else 0
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_error_card_sw", paramMap)
    }

    /**
     * Data item 点击
     */
    fun trackDataItemClick(title: String) {
        // mapOf builds a read-only map with one entry inline, instead of a mutable map.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_dataitem_ck", mapOf("data_item" to title))
    }

    /**
     * 主页面加载成功
     */
    fun trackMainPageLoadSuccess() {
        // No parameters are sent with this event.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "main_page_load_success_sw")
    }


    /**
     * 首页-领取红包弹框曝光
     */
    fun trackRedPacketPopupShow(isReward: Int) {
        val paramMap = mutableMapOf<String, Any>()
        // isReward is a non-null Int and is sent as given.
        paramMap["is_reward"] = isReward
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_red_packet_popup_sw", paramMap)
    }

    /**
     * “晋升成长卡片”标签点击
     */
    fun trackGrowupCardTagClick(identity: String?, tag: String?) {

        val paramMap = mutableMapOf<String, Any?>()
        paramMap["identity"] = identity
        // Null identity or tag values are kept in the map under their keys.
        paramMap["tag"] = tag
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "growup_card_tag_ck", paramMap)
    }

    /**
     * 选单点击
     */
    fun trackChooseOrderClick() {
        val paramMap = mutableMapOf<String, Any>()
        // As with the choose-order exposure, an empty map is passed.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_choose_order_ck", paramMap)
    }

    /**
     * 订单筛选-按钮点击
     */
    fun trackOrderFilterClick() {
        val paramMap = mutableMapOf<String, Any>()
        // page is the literal "home", the same text as PAGE_TYPE_HOME.
        paramMap["page"] = "home"
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_orderfilter_ck", paramMap)
    }

    /**
     * “晋升成长卡片”曝光
     */
    fun trackGrowupCardShow(identity: String?, isNewVersion: Int? = 0) {
        val paramMap = mutableMapOf<String, Any?>()
        // identity is stored even when it is null.
        paramMap["identity"] = identity
        // 仅新版本时上报is_new_version参数
        if (isNewVersion == 1) {
            // The default 0, null and any value other than 1 all leave is_new_version absent, so
            // when the key is present it only ever holds 1.
            paramMap["is_new_version"] = isNewVersion
        }
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "growup_card_sw", paramMap)
    }

    /**
     * home上班曝光
     *
     * @param page home上班页面标识
     */
    fun trackHomeOnlineShow(page: String) {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["page"] = page
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_online_sw", paramMap)
    }

    /**
     * 首页扫码图标曝光
     */
    fun trackHomeScanIconShow() {
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_sw")
    }

    /**
     * “晋升成长卡片”升级任务点击
     */
    fun trackGrowupCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val paramMap = mutableMapOf<String, Any?>()
        // 仅新版本时上报is_new_version参数
        if (isNewVersion == 1) {
            paramMap["is_new_version"] = isNewVersion
        }
        // is_new_version follows the same rule as in trackGrowupCardShow; identity and open_type
        // are stored even when null.
        paramMap["identity"] = identity
        paramMap["open_type"] = openType
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "growup_card_upgrade_task_ck", paramMap)
    }

    /**
     * 大单近时- 底部按钮曝光埋点
     */
    fun trackBoomOrderBottomBtnShow(
        btTxt: String,
        boomDate: String,
        boomRange: String
    ) {
        val paramMap = mutableMapOf<String, Any>()
        // The keys match the bottom-button click event, so exposures and clicks can be paired on
        // the same fields.
        paramMap["bt_txt"] = btTxt
        paramMap["boom_date"] = boomDate
        paramMap["boom_range"] = boomRange

        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "boom_order_bottombt_sw", paramMap)
    }


    /**
     * ai图标曝光
     */
    fun trackAiIconShow() {
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "ai_icon_sw")
    }

    /**
     * 大单近时- 接单卡片曝光埋点
     */
    fun trackBoomOrderCardShow(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val paramMap = mutableMapOf<String, Any?>()
        // rightName and actId may be null and are then stored as null, while the two date fields
        // are required strings.
        paramMap["right_name"] = rightName
        paramMap["act_id"] = actId
        paramMap["boom_date"] = boomDate
        paramMap["boom_range"] = boomRange
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "boom_order_card_sw", paramMap)
    }

    /**
     * 消息条 点击(只有两个参数的)
     *
     * @param statisticsContent  消息条类型
     */
    fun trackMsgItemClickByPage(page: String?, statisticsContent: String?) {
        // null is passed as the position, so the resulting event has no position key at all.
        trackMsgItemClick(page, statisticsContent, null)
    }

    /**
     * 费用申诉营销线索卡片曝光埋点
     *
     * @param txt 文案描述
     */
    fun trackFeeAppealCardShow(txt: String?) {
        val paramMap = mutableMapOf<String, Any?>()
        // A null txt is stored under "txt" rather than being omitted.
        paramMap["txt"] = txt
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_feeappeal_card_sw", paramMap)
    }

    /**
     * home上班点击
     *
     * @param page       home上班页面标识
     * @param isShowMkt  是否展示营销资源位
     */
    fun trackHomeOnlineClick(page: String, isShowMkt: Int) {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["page"] = page
        // isShowMkt is a non-null Int and is sent unchanged next to the page.
        paramMap["is_show_mkt"] = isShowMkt
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_online_ck", paramMap)
    }

    /**
     * “查看详情”按钮点击
     */
    fun trackGrowupCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val paramMap = mutableMapOf<String, Any?>()
        // 仅新版本时上报is_new_version参数
        if (isNewVersion == 1) {
            // is_new_version follows the same rule as in the other growth-card events, present
            // only when it equals 1.
            paramMap["is_new_version"] = isNewVersion
        }
        paramMap["identity"] = identity
        paramMap["open_type"] = openType
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "growup_card_todetail_ck", paramMap)
    }

    /**
     * 首页-预派单按钮点击
     */
    fun trackPredispatchBtnClick(driType: Int?, hasRight: Int?) {
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["dri_type"] = driType
        // hasRight is reported under the key "status", not under a key named after the parameter.
        paramMap["status"] = hasRight
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_predispatch_bt_ck", paramMap)
    }

    /**
     * 首页扫码图标点击
     */
    fun trackHomeScanIconClick() {
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_ck")
    }

    /**
     * 大单近时- 接单卡片点击埋点
     */
    fun trackBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val paramMap = mutableMapOf<String, Any?>()
        // The fields are the same as the card exposure, so clicks and exposures share their keys.
        paramMap["right_name"] = rightName
        paramMap["act_id"] = actId
        paramMap["boom_date"] = boomDate
        paramMap["boom_range"] = boomRange
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "boom_order_card_ck", paramMap)
    }

    /**
     * home下班点击
     *
     * @param page       home下班页面标识
     */
    fun trackHomeOfflineClick(page: String) {
        val paramMap = mutableMapOf<String, Any>()
        // page is a non-null String and is always sent.
        paramMap["page"] = page
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_offline_ck", paramMap)
    }

    /**
     * “晋升成长卡片”待处理消息曝光
     */
    fun trackGrowupMsgShow(title: String?) {
        val paramMap = mutableMapOf<String, Any?>()
        // A null title is kept under the "title" key.
        paramMap["title"] = title
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "growup_msg_sw", paramMap)
    }


    /**
     * 费用申诉营销线索卡片点击埋点
     *
     * @param txt 文案描述
     */
    fun trackFeeAppealCardClick(txt: String?) {
        val paramMap = mutableMapOf<String, Any?>()

        // This matches the fee-appeal exposure, so a null txt is sent under "txt".
        paramMap["txt"] = txt
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_feeappeal_card_ck", paramMap)
    }

    /**
     * 主页(仪表盘)图标曝光
     */
    fun trackDashboardIconShow(dashboardName: String) {

        val paramMap = mutableMapOf<String, Any>()
        // dashboardName is required, so dashboard_name is present on every exposure.
        paramMap["dashboard_name"] = dashboardName
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_sw", paramMap)
    }

    /**
     * 首页banner曝光
     * @param index 位置
     */
    fun trackHomeBannerShow(url: String?, index: Int) {

        val paramMap = mutableMapOf<String, Any?>()
        // url may be null and is still stored, and index is sent as the caller's Int position.
        paramMap["url"] = url
        paramMap["index"] = index
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_banner_sw", paramMap)
    }

    /**
     * 个人资料点击
     */
    fun trackHomePersonalClick() {
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_personal_ck")
    }

    /**
     * 首页banner点击
     * @param index 位置
     */
    fun trackHomeBannerClick(url: String?, index: Int) {
        val paramMap = mutableMapOf<String, Any?>()
        // The keys match the banner exposure, so a click can be paired with its exposure by url
        // and index.
        paramMap["url"] = url
        paramMap["index"] = index
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_banner_ck", paramMap)
    }

    /**
     * 底部入口曝光
     */
    fun trackBottomComShow(styleType: Int) {
        val paramMap = mutableMapOf<String, Any?>()
        // styleType is a non-null Int stored in a map that also allows nulls.
        paramMap["style_type"] = styleType
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_bottom_com_sw", paramMap)
    }

    /**
     * home下班曝光
     *
     * @param page       home下班页面标识
     */
    fun trackHomeOfflineShow(page: String) {
        val paramMap = mutableMapOf<String, Any>()
        // page is a required String, so page is present on every offline exposure.
        paramMap["page"] = page
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_offline_sw", paramMap)
    }

    /**
     * ai图标点击
     */
    fun trackAiIconClick() {
        // No parameters are sent with this event.
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "ai_icon_ck")
    }

    /**
     * 首页奖励点击
     */
    fun trackRewardAllClick(actName: String?) {
        val paramMap = mutableMapOf<String, Any?>()
        // A null actName is stored under act_name rather than skipped.
        paramMap["act_name"] = actName
        TraceUtil.get().trackEvent(EVENT_ID_PREFIX + "home_rewardall_ck", paramMap)
    }
}
