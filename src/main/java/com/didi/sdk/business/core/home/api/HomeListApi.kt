package com.didi.sdk.business.core.home.api

import app.message.HomeMsgHandler
import com.didi.sdk.business.api.UserApi
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

/** The rows of the home list, built from the home data. */
object HomeListApi {
    /** Item type of a listen card row (message cards use their own types: 3, 20, 5, 6). */
    const val TYPE_LISTEN_CARD = 100

    /** A row kept by type: data is a HomeMsg for message cards, a ListenCard for listen cards. */
    data class HHItem(val type: Int, val data: Any?)

    /** Messages (the pushed ones, newest first, then the server's), listen cards, detection rows, then privileges. */
    @JvmStatic
    fun buildItems(data: HomeDIndexResponse.HomeIndexData?): List<Any> {
        if (data == null) return emptyList()
        val items = mutableListOf<Any>()
        (HomeMsgHandler.messages().filter { it.mUid == UserApi.getInstance().uid } + data.msgs.orEmpty()).forEach { items += HHItem(it.mType, it) }
        data.listenCards?.forEach { items += HHItem(TYPE_LISTEN_CARD, it) }
        data.detections?.let { items.addAll(it) }
        data.stateDetections?.let { items.addAll(it) }
        data.privilegeList?.items?.let { items.addAll(it) }
        return items
    }
}
