/*
 * Routes the confirm card's events on the pin page. A confirm is tracked and handed to the search
 * view. A list pick is tracked and moves the pin. Any card state change re-posts the map padding.
 */
package com.sdk.address.address.confirm.search.page

import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import poi.tracking.DropoffMapTracker

/** The confirm card's events on the map-pin page: confirm ends the search, a list pick moves the pin. */
class DestinationListener(
    private val searchView: SearchView,
    private val param: PoiSelectParam<*, *>,
    private val page: MapSearchPoiPage,
    private val card: SearchBottomLayout
) : SearchBottomLayout.DestinationBottomLayoutListener {

    override fun onConfirmDestination(poi: RpcPoi?) {
        // A null POI, or one without base_info, is ignored: nothing is tracked or confirmed.
        val info = poi?.base_info ?: return
        DropoffMapTracker.trackDropoffConfirm(param, page.getPageStyle(), info.poi_id, info.displayname,
            info.poi_id ?: "", info.displayname ?: "", poi.searchId)
        searchView.onDestinationConfirmed(poi)
    }

    override fun onPoiSelected(poi: RpcPoi?) {
        val info = poi?.base_info ?: return
        DropoffMapTracker.trackPoiClick(param, page.getPageStyle(), 1, info.poi_id, info.displayname, null, poi.searchId)
        // The confirm button is disabled before the pin moves to the picked place; this class
        // never enables it again.
        card.setConfirmButtonClickableAndEnable(false)
        page.setRecPoi(poi, "click_card_list_poi")
    }

    override fun onSlideOffset(offset: Float) {}

    override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
        page.postAnimateMapPadding()
    }
}
