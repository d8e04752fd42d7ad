/*
 * A LinearLayout that inflates the search list layout and switches among four exclusive states:
 * loading, no network, no result and a list of POI results. Each show method makes one view or
 * group visible and hides the other three, so the most recent call decides what is on screen. The
 * adapter is built during construction, so the listener setter and showSearchResults work on any
 * constructed instance.
 */
package com.sdk.address.address.confirm.search.widget

import adapter.ContentListAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.sdk.address.R
import com.sdk.address.widget.TouchListView
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import java.util.ArrayList

/**
 * 搜索列表
 */
class SearchListLayout : LinearLayout {
    private lateinit var addressContentListView: TouchListView
    private lateinit var contentListAdapter: ContentListAdapter

    private var poiSelectParam: PoiSelectParam<*, *>? = null


    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflation has to run before findViewById, and initAdapter needs addressContentListView
     * already assigned, otherwise the lateinit access throws.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.search_list_layout, this)
        addressContentListView = findViewById(R.id.list_content)
        initAdapter()
    }


    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    fun setOnItemSelectedListener(onItemSelectedListener: ContentListAdapter.OnItemSelectedListener?) {
        if (onItemSelectedListener != null) {
            contentListAdapter.setOnItemSelectedListener(onItemSelectedListener)
        }
    }

    fun setPoiSelectParam(mPoiSelectParam: PoiSelectParam<*, *>?) {
        poiSelectParam = mPoiSelectParam
    }

    private fun initAdapter() {
        contentListAdapter = ContentListAdapter(context)
        addressContentListView.adapter = contentListAdapter
    }

    fun showLoading() {
        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = View.VISIBLE
        findViewById<Group>(R.id.no_result_group).visibility = View.GONE
        addressContentListView.visibility = View.GONE
        findViewById<Group>(R.id.no_network_group).visibility = View.GONE
    }

    fun showNoNetwork(errorMessage: String?, callback: () -> Unit) {
        // A null or empty message leaves the text already in the layout unchanged.
        if (!TextUtils.isEmpty(errorMessage)) {
            findViewById<TextView>(R.id.no_network_text).text = errorMessage
        }
        findViewById<Group>(R.id.no_result_group).visibility = View.GONE
        addressContentListView.visibility = View.GONE
        findViewById<Group>(R.id.no_network_group).visibility = View.VISIBLE
        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = View.GONE
        // Each call replaces the earlier click listener, so tapping the retry text runs only the
        // latest callback.
        findViewById<TextView>(R.id.no_network_try_text).setOnClickListener { v: View? -> callback.invoke() }
    }

    fun showNoResult() {
        addressContentListView.visibility = View.GONE
        findViewById<Group>(R.id.no_network_group).visibility = View.GONE
        findViewById<Group>(R.id.no_result_group).visibility = View.VISIBLE
        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = View.GONE
    }

    fun showSearchResults(isRec: Boolean, trackParameterForChild: RpcRecSug.TrackParameter, addresses: ArrayList<RpcPoi>) {
        findViewById<Group>(R.id.no_result_group).visibility = View.GONE
        findViewById<Group>(R.id.no_network_group).visibility = View.GONE
        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = View.GONE
        // The list takes this layout's height from its last measure pass; before the first measure
        // that value is 0.
        addressContentListView.layoutParams.height = measuredHeight
        addressContentListView.visibility = View.VISIBLE
        // updateData only swaps the data, and notifyDataSetChanged makes the list redraw with the
        // new rows.
        contentListAdapter.updateData(isRec, addresses, trackParameterForChild)
        contentListAdapter.notifyDataSetChanged()
    }
}
