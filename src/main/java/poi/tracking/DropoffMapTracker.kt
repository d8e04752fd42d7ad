/*
 * Builds analytics event maps for the drop-off map selection page and its suggestion tips bar,
 * then hands each map to Omega.trackEvent under a fixed event name. Every method is stateless and
 * independent, so callers may invoke them in any order. Each one reads the passenger uid through
 * the PoiSelectParam's user info callback. Nullable string inputs become empty strings, so those
 * keys are always present in the event.
 */
package poi.tracking

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

/**
 * 传统地图页上下车点选择轨迹上报服务
 */
class DropoffMapTracker {
    companion object {
        /**
         * Public constants; the methods below take the page type as a plain Int and never check it
         * against these values.
         */
        val DROPOFF_MAP_PAGE_TYPE_DRAG = 3
        val DROPOFF_MAP_PAGE_TYPE_POINT = 2

        /**
         * 传统地图页展示时长
         *
         */
        fun trackPageDuration(param: PoiSelectParam<*, *>?, pubPageDuration: Long) {
            // Only this method accepts a null param; in that case passenger_id is sent as an empty
            // string.
            val map: MutableMap<String, Any?> = HashMap()
            map["passenger_id"] = param?.getUserInfoCallback?.uid ?: ""

            // Dividing by 1000f gives a Float with a fractional part, e.g. 2500 becomes 2.5, so a
            // millisecond count is reported in seconds.
            map["pub_page_duration"] = pubPageDuration / 1000f

            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_ex",
                map
            )
        }

        /**
         * 传统地图页用户点击搜索到的地点
         *
         */
        fun trackPoiClick(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int,
            clickType: Int,
            poiId: String?,
            poiName: String?,
            query: String?,
            searchId: String?
        ) {
            val map: MutableMap<String, Any?> = HashMap()
            // If the callback or its uid is null, the key still exists with an empty value.
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            map["dropoff_map_page_type"] = dropoffMapPageType
            map["click_type"] = clickType
            map["poi_id"] = poiId ?: ""
            map["poi_name"] = poiName ?: ""
            map["query"] = query ?: ""
            map["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_poi_ck",
                map
            )
        }

        /**
         * 传统地图页用户确认下车点
         *
         */
        fun trackDropoffConfirm(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int,
            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,
            searchId: String?
        ) {
            val map: MutableMap<String, Any?> = HashMap()
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            map["dropoff_map_page_type"] = dropoffMapPageType
            map["poi_id"] = poiId ?: ""
            map["poi_name"] = poiName ?: ""
            // These two ids are non-null parameters and are stored as given, unlike the nullable
            // poi fields above, which fall back to "".
            map["dropoff_id"] = dropoffId
            map["dropoff_name"] = dropoffName
            map["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_dropoff_confirm_ck",
                map
            )
        }

        /**
         * 传统地图页页面进入
         *
         */
        fun trackPageEnter(param: PoiSelectParam<*, *>) {
            val map: MutableMap<String, Any?> = HashMap()
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", map)
        }

        /**
         * 传统地图页下车点移动
         *
         */
        fun trackDropoffMove(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffId: String?,
            pinCurrentDropoffName: String?,
            currentCardOptNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            val map: MutableMap<String, Any?> = HashMap()
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            // Of the events in this class, only this one also carries caller_id.
            map["caller_id"] = param.callerId ?: ""
            map["pin_current_dropoff_id"] = pinCurrentDropoffId ?: ""
            map["pin_current_dropoff_name"] = pinCurrentDropoffName ?: ""
            map["current_card_opt_num"] = currentCardOptNum ?: ""
            map["move_reason"] = moveReason ?: ""
            map["absorb_type"] = absorbType ?: ""
            map["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_dropoff_move_ck",
                map
            )
        }

        /**
         * 推荐提示条展示事件，带是否有搜索按钮
         *
         */
        fun trackSearchButtonSwitch(
            param: PoiSelectParam<*, *>,
            searchId: String?,
            isHaveSearchButton: Boolean
        ) {
            val map: MutableMap<String, Any?> = HashMap()
            //page_id indvpickup接乘点入口 indvdestination 下车点入口 waypoint 途经点入口
            when(param.addressType) {
                1 -> map["page_id"] = "indvpickup"
                2 -> map["page_id"] = "indvdestination"
                5 -> map["page_id"] = "waypoint"
                else -> {}
            }

            map["entrance_page_id"] = param.entrancePageId ?: ""
            // The tips bar events send the uid under the key passager_id, not the passenger_id
            // used by the page events above.
            map["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            // The flag is sent as an integer, 1 for true and 0 for false.
            map["is_have_search_button"] = if (isHaveSearchButton) 1 else 0
            map["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_sug_tipsbar_sw",
                map
            )
        }

        /**
         * Builds the same page_id, entrance, uid and searchid fields as the tips bar show event,
         * without the button flag, and reports them as the click event; changes to one mapping
         * should be mirrored in the other.
         */
        fun trackSuggestTipsBarClick(param: PoiSelectParam<*, *>, searchId: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            //page_id indvpickup接乘点入口 indvdestination 下车点入口 waypoint 途经点入口
            when(param.addressType) {
                1 -> map["page_id"] = "indvpickup"
                2 -> map["page_id"] = "indvdestination"
                5 -> map["page_id"] = "waypoint"
                else -> {}
            }

            map["entrance_page_id"] = param.entrancePageId ?: ""
            map["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            // A null searchId is sent as "", so click and show events can still be joined on this
            // key.
            map["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_sug_tipsbar_ck",
                map
            )
        }
    }
}
