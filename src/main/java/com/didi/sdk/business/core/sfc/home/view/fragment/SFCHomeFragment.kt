package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.home.api.SignStateManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.checkStriveOrderCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import model.TravelModel
import sfc.home.card.OrderCardBinder

/**
 * The SFC home page: the index head (title, acts), one row per trip, the error state of a refused
 * index, and the nearby orders as cards. Invite starts a passenger invite; a card tap runs the grab
 * pre-check and, when it passes, holds the order. Its host shows the recruiting page instead while
 * the driver is not signed up for SFC.
 */
class SFCHomeFragment : Fragment(R.layout.sfc_page) {
    private val adapter = MultiTypeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.register(TravelModel.Item::class.java, OrderCardBinder(::invite, ::grab))
        view.findViewById<RecyclerView>(R.id.rv_sfc_orders).adapter = adapter
        val orders = ViewModelProvider(requireActivity()).get(SFCMatchOrderListViewModel::class.java)
        orders.ordersLiveData.observe(viewLifecycleOwner) {
            adapter.items = it[0].orEmpty()
            adapter.notifyDataSetChanged()
        }
        val home = ViewModelProvider(requireActivity()).get(SFCHomeViewModel::class.java)
        listOf<LiveData<*>>(home.indexLiveData, home.travelLiveData, home.errorLiveData).forEach {
            it.observe(viewLifecycleOwner) { showHome(view, home) }
        }
        SignStateManager.getInstance().register(this)
        home.load()
        orders.loadFilters()
        orders.loadOrders(0)
    }

    /** The head while an index is in hand, the trips the model shows, and the error line. */
    private fun showHome(view: View, home: SFCHomeViewModel) {
        val index = home.state.index
        view.findViewById<TextView>(R.id.tv_sfc_title).text = index?.title
        view.findViewById<TextView>(R.id.tv_sfc_text).text = index?.let { home.state.acts?.acts.orEmpty().joinToString("  ") { it.title.orEmpty() } }
        view.findViewById<View>(R.id.tv_sfc_error).visibility = if (home.errorLiveData.value == true) View.VISIBLE else View.GONE
        val rows = view.findViewById<LinearLayout>(R.id.ll_sfc_rows)
        rows.removeAllViews()
        home.travelLiveData.value?.travels.orEmpty().forEach { rows.addView(TextView(view.context).apply { text = it.departureText ?: it.travelId }) }
    }

    override fun onDestroyView() {
        SignStateManager.getInstance().unregister(this)
        super.onDestroyView()
    }
}

/** The order cards' invite (SFC home and choose-order pages): asks the start time and invites the passenger. */
internal fun invite(order: com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse.Order?, cheat: Any?) {
    val oid = order?.baseInfo?.orderId ?: return
    OrderInviteManager.invite(oid, null, null, null, object : OrderInviteManager.InviteCallback {
        override fun onInviteResult(oid: String, success: Boolean, errmsg: String?) {
            if (!success) ToastUtil.getInstance().showToast(errmsg)
        }
    })
}

/** The order cards' tap: the grab pre-check, and the order held when it passes. */
internal fun grab(order: com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse.Order?) {
    val oid = order?.baseInfo?.orderId ?: return
    CoroutineScope(Dispatchers.IO).launch {
        checkStriveOrderCoroutine(oid) { ok -> if (ok) BroadOrderBusinessService.getInstance().orderCache().order = order }
    }
}
