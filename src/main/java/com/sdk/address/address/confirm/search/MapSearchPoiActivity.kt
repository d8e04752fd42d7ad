/*
 * Lets the user pick a place with the map pin. onCreate reads the address type, entrance and
 * starting POI from the intent into one PoiSelectParam, stacks the recommendation list, the map
 * and the bottom card, and hands them to a MapSearchPoiPage that drives the pin. A tap in the list
 * moves the pin through page.setRecPoi. The page reports the confirmed place back through
 * onDestinationConfirmed, which returns it as the result and finishes. Lifecycle callbacks are
 * forwarded to the page, and page entry and stay duration go to DropoffMapTracker.
 */
package com.sdk.address.address.confirm.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.poi.callback.ResultCallback
import app.poi.suggest.PoiSuggestServiceImpl
import com.didi.common.map.Map
import com.sdk.address.address.confirm.search.page.MapSearchPoiPage
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.address.confirm.search.widget.SearchListLayout
import com.sdk.poibase.PoiAddressPair
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import mapelement.MapElementControl
import poi.tracking.DropoffMapTracker

/**
 * Picks a place on the map: the recommended places on top, the map with its pin, and the confirm
 * card below. A confirmed place is the result (EXTRA_POI).
 */
class MapSearchPoiActivity : FragmentActivity(), SearchView {
    lateinit var map: Map
    lateinit var page: MapSearchPoiPage
    lateinit var searchList: SearchListLayout
    lateinit var bottomLayout: SearchBottomLayout
    private lateinit var param: PoiSelectParam<Any, Any>
    /**
     * Elapsed-realtime mark taken at the end of onCreate; onDestroy subtracts it to get the stay
     * in milliseconds, which changes to the device clock cannot skew.
     */
    private var enteredAt = 0L

    companion object {
        const val EXTRA_POI = "poi"
        const val EXTRA_ADDRESS_TYPE = "address_type"
        const val EXTRA_ENTRANCE = "entrance"

        /** Opens the page for an address of [addressType], from [entrance], starting at [poi] if given. */
        @JvmStatic
        fun intent(context: Context, addressType: Int, entrance: String, poi: RpcPoi?): Intent =
            Intent(context, MapSearchPoiActivity::class.java).putExtra(EXTRA_ADDRESS_TYPE, addressType)
                .putExtra(EXTRA_ENTRANCE, entrance).putExtra(EXTRA_POI, poi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        param = PoiSelectParam<Any, Any>().apply {
            // Without the extra, the address type is 2.
            addressType = intent.getIntExtra(EXTRA_ADDRESS_TYPE, 2)
            entrancePageId = intent.getStringExtra(EXTRA_ENTRANCE)
            // A missing or null poi extra leaves endPoiAddressPair null.
            endPoiAddressPair = (intent.getSerializableExtra(EXTRA_POI) as RpcPoi?)?.let { PoiAddressPair(it) }
        }
        map = Map(this)
        searchList = SearchListLayout(this)
        bottomLayout = SearchBottomLayout(this)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // List and map both get height 0 with weight 1, so they split equally what the bottom card
        // leaves: in a 1600 px column with a 400 px card, each gets 600 px.
        column.addView(searchList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(map.getMapView(), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(bottomLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(column)
        // The page is built only after the views exist, since it takes the bottom card and this
        // activity as its SearchView.
        page = MapSearchPoiPage(map, param, this, bottomLayout, MapElementControl())
        searchList.setPoiSelectParam(param)
        searchList.setOnItemSelectedListener { poi, _, _, _ -> page.setRecPoi(poi, "click_poi") }
        // Start, then show, then entrance setup; the base page's onPageShow marks the page as not
        // hidden.
        page.onPageStart()
        page.onPageShow(false)
        page.initWithEntrance(param, intent.getStringExtra(EXTRA_ENTRANCE) ?: "")
        loadRecommended()
        enteredAt = SystemClock.elapsedRealtime()
        DropoffMapTracker.trackPageEnter(param)
    }

    /** Fills the list with the places the server recommends. */
    fun loadRecommended() {
        searchList.showLoading()
        PoiSuggestServiceImpl.getInstance().loadRecSug(param, object : ResultCallback<RpcRecSug> {
            override fun onSuccess(result: RpcRecSug) {
                val list = result.rec_poi_list
                // A null or empty list shows the no-result state; otherwise the list is shown with
                // the server's track parameters, or an empty set when none are sent.
                if (list.isNullOrEmpty()) searchList.showNoResult()
                else searchList.showSearchResults(true, result.trackParameter ?: RpcRecSug.TrackParameter(), list)
            }

            override fun onFail(errno: Int, errmsg: String?) {
                // The no-network state gets a retry that runs this whole load again, spinner
                // included.
                searchList.showNoNetwork(errmsg) { loadRecommended() }
            }
        })
    }

    override fun onDestinationConfirmed(poi: RpcPoi) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_POI, poi))
        finish()
    }

    override fun onResume() {
        super.onResume()
        page.onPageResume()
    }

    override fun onPause() {
        // The page pauses before the activity does; in onDestroy the page is torn down before the
        // stay is tracked.
        page.onPagePause()
        super.onPause()
    }

    override fun onDestroy() {
        page.onPageDestroy()
        DropoffMapTracker.trackPageDuration(param, SystemClock.elapsedRealtime() - enteredAt)
        super.onDestroy()
    }
}
