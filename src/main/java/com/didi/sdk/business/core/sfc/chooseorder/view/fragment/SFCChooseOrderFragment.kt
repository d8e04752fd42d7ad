/*
 * Shows a trip's orders as cards, the pre-cancel text and any error. onViewCreated reads the trip
 * id, registers the card binder and subscribes to the ViewModel's page, pre-cancel and error data.
 * Only after that does it start both loads, so every result lands in an observer that is already
 * attached. Observers follow the view's lifecycle, so a recreated view subscribes again and runs
 * both loads again.
 */
package com.didi.sdk.business.core.sfc.chooseorder.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel
import com.didi.sdk.business.core.sfc.home.view.fragment.grab
import com.didi.sdk.business.core.sfc.home.view.fragment.invite
import me.drakeet.multitype.MultiTypeAdapter
import model.TravelModel
import sfc.home.card.OrderCardBinder

/**
 * The choose-order page of one trip (argument [ARG_TRAVEL_ID]): the trip's orders as cards and the
 * pre-cancel text; a refused page shows the server's message.
 */
class SFCChooseOrderFragment : Fragment(R.layout.sfc_page) {
    /**
     * Created once per fragment, so it outlives a recreated view; its items are replaced on each
     * page update.
     */
    private val adapter = MultiTypeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives an empty id rather than null, and both loads still run with it.
        val travelId = arguments?.getString(ARG_TRAVEL_ID).orEmpty()
        adapter.register(TravelModel.Item::class.java, OrderCardBinder(::invite, ::grab, travelId))
        view.findViewById<RecyclerView>(R.id.rv_sfc_orders).adapter = adapter
        // Scoped to the fragment, so loaded state survives a view recreation.
        val model = ViewModelProvider(this).get(SFCChooseOrderViewModel::class.java)
        // A null page or a page without orders empties the list.
        model.pageLiveData.observe(viewLifecycleOwner) { page ->
            adapter.items = page?.orders.orEmpty().map { TravelModel.Item(it) }
            adapter.notifyDataSetChanged()
        }
        model.preCancelInfoLiveData.observe(viewLifecycleOwner) {
            // A null info clears the text; a missing title or content shows as empty on its side
            // of the space.
            view.findViewById<TextView>(R.id.tv_sfc_text).text = it?.let { "${it.title.orEmpty()} ${it.content.orEmpty()}" }
        }
        model.errorLiveData.observe(viewLifecycleOwner) {
            // Once shown, the error view stays visible; this fragment does not hide it again.
            view.findViewById<TextView>(R.id.tv_sfc_error).apply { text = it; visibility = View.VISIBLE }
        }
        model.loadPage(travelId)
        model.loadPreCancel(travelId)
    }

    companion object {
        /**
         * The argument key for the trip id this page reads.
         */
        const val ARG_TRAVEL_ID = "travel_id"
    }
}
