/*
 * Builds the home list's view mapping once, at construction: each row class gets one or more
 * binders, and a linker picks one of them from the item's fields. HHItem holders share BaseHolder,
 * so a single HolderBinder class can create any of them and pass on the bound position. Detection
 * and state rows reload by calling HomeListenApi.refresh, which fetches dGetHomeIndex again.
 */
package com.didi.sdk.business.core.home

import detectionmodel.DetectionModels
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detection.ui.DetectionItemBinder
import app.ralbera.OpenSettingsItemBinder
import app.ralbera.ui.StateDetectItemBinder
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.home.api.HomeListenApi
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeBoomSpecialChildViewHolder
import com.didi.sdk.business.core.home.util.HomeTracker
import com.peltelin.driver.R
import homemsg.HomeMsgCardHolder
import homeholder.DefaultHomeHolder
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import ralbera.hotblock.DriverListenStatusOfflineInHotBlockViewBinder

/**
 * The home list: message cards (types 3, 20, 5, 6) and listen cards as HHItems, detection rows
 * (hot block when it has a location, timed rows, else "open settings"), "set and come back"
 * rows and privilege rows. Rows that change the driver's state reload the page.
 */
class HHHomeListAdapter(context: Context) : MultiTypeAdapter() {

    /**
     * The common base lets HolderBinder bind every HHItem holder the same way.
     */
    abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeListApi.HHItem, position: Int)
    }

    init {
        // The Int argument is ignored, and every call reloads the whole home data.
        val reload: (Int) -> Unit = { HomeListenApi.getInstance().refresh() }
        // Binder order matters because the linker returns an index into this list.
        register(HomeListApi.HHItem::class.java).to(
            HolderBinder { HomeMsgCardHolder(it.inflate(R.layout.hh_home_msg_card)) },
            HolderBinder { ListenCardHolder(it.inflate(R.layout.hh_home_listen_card)) },
            HolderBinder { DefaultHomeHolder().createHolder(it) }
        ).withLinker { _, item ->
            when (item.type) {
                // For example, a type 20 message gives index 0, HomeMsgCardHolder, while type 7
                // falls through to DefaultHomeHolder.
                3, 20, 5, 6 -> 0
                HomeListApi.TYPE_LISTEN_CARD -> 1
                else -> 2
            }
        }
        register(DetectionModels.DetectionItem::class.java).to(
            DriverListenStatusOfflineInHotBlockViewBinder(reload),
            DetectionItemBinder(context),
            OpenSettingsItemBinder()
        ).withLinker { _, item ->
            when {
                // The checks run in order, so an item with both a location and a positive time
                // still goes to the hot-block binder.
                item.locationInfo != null -> 0
                item.time > 0 -> 1
                else -> 2
            }
        }
        register(DetectionModels.StateDetectItem::class.java, StateDetectItemBinder(reload))
        // A tap on a privilege row only tracks its title, with empty values for the rest, and
        // reloads nothing.
        register(PrivilegeListResponse.Data.PrivilegeItem::class.java, PrivilegeBoomSpecialChildViewHolder {
            HomeTracker.trackBoomOrderCardClick(it.title, null, "", "")
        })
    }

    /**
     * attachToRoot is false so RecyclerView adds the view itself, while the parent still shapes
     * the layout params.
     */
    private fun ViewGroup.inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, this, false)

    /** Makes a holder with create and binds the row's HHItem to it. */
    private class HolderBinder(private val create: (ViewGroup) -> BaseHolder) : ItemViewBinder<HomeListApi.HHItem, BaseHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = create(parent)

        // getPosition gives the adapter position of the holder being bound, which is passed to
        // BaseHolder.bind.
        override fun onBindViewHolder(holder: BaseHolder, item: HomeListApi.HHItem) = holder.bind(item, getPosition(holder))
    }

    /** A listen card: its title and state; a tap opens cards 1 and 2 and closes card 3 (ListenCardCallback's toasts). */
    private class ListenCardHolder(itemView: View) : BaseHolder(itemView) {
        override fun bind(itemData: HomeListApi.HHItem, position: Int) {
            // Rows routed here must carry a ListenCard, or the cast fails.
            val card = itemData.data as HomeListenAssistant.ListenCard
            // Only status 1 shows as on. Any other value shows as off.
            val on = card.status == 1
            (itemView as TextView).text = "${card.title}: ${if (on) "on" else "off"}"
            itemView.setOnClickListener {
                // open is false only for the REALTIME_DEST_STATUS card. A tap therefore always
                // asks to switch that card off and every other card on, whatever its current
                // status.
                HomeListenApi.getInstance().switchCard(card.type, card.type != HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code)
            }
        }
    }
}
