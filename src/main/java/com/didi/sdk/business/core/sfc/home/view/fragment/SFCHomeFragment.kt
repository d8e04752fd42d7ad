package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.home.api.SignStateManager
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.checkStriveOrderCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.e_2
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import model.TravelModel
import sfc.home.card.OrderCardBinder

/**
 * The SFC home page: the nearby orders as cards. Invite starts a passenger invite; a card tap runs
 * the grab pre-check and, when it passes, holds the order. A driver not signed up for SFC gets the
 * recruiting page instead.
 */
class SFCHomeFragment : Fragment() {
    private val adapter = MultiTypeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context); adapter = this@SFCHomeFragment.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.register(TravelModel.Item::class.java, OrderCardBinder(::invite, ::grab))
        val orders = ViewModelProvider(requireActivity()).get(SFCMatchOrderListViewModel::class.java)
        orders.ordersLiveData.observe(viewLifecycleOwner) {
            adapter.items = it[0].orEmpty()
            adapter.notifyDataSetChanged()
        }
        SignStateManager.getInstance().signInfoLiveData.observe(viewLifecycleOwner) {
            if (it?.signed == false) {
                parentFragmentManager.beginTransaction().replace(id, SFCUnSignedFragment.newInstance()).commit()
            }
        }
        SignStateManager.getInstance().register(this)
        ViewModelProvider(requireActivity()).get(SFCHomeViewModel::class.java).load()
        orders.loadOrders(0)
    }

    override fun onDestroyView() {
        SignStateManager.getInstance().unregister(this)
        super.onDestroyView()
    }

    private fun invite(order: com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse.Order?, cheat: Any?) {
        val oid = order?.baseInfo?.orderId ?: return
        OrderInviteManager.invite(oid, null, null, null, object : OrderInviteManager.InviteCallback {
            override fun onInviteResult(oid: String, success: Boolean, errmsg: String?) {
                if (!success) ToastUtil.getInstance().showToast(errmsg)
            }
        })
    }

    private fun grab(order: com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse.Order?) {
        val oid = order?.baseInfo?.orderId ?: return
        CoroutineScope(e_2.snnddyriteutwehrhxetemdnipky()).launch {
            checkStriveOrderCoroutine(oid) { ok -> if (ok) BroadOrderBusinessService.getInstance().orderCache().order = order }
        }
    }
}
