package com.sdk.address

import android.app.Activity
import android.content.Intent
import com.sdk.address.address.confirm.search.MapSearchPoiActivity
import com.sdk.address.commute.CommuteActivity

/** Opens the address pages that an intent names in its "page" extra: common_address or map_search_poi. */
object AddressPages {
    const val EXTRA_PAGE = "page"

    fun open(activity: Activity, intent: Intent?) {
        when (intent?.getStringExtra(EXTRA_PAGE)) {
            "common_address" -> activity.startActivity(Intent(activity, CommuteActivity::class.java))
            "map_search_poi" -> activity.startActivity(Intent(intent).setClass(activity, MapSearchPoiActivity::class.java))
        }
    }
}
