/*
 * Holds the reply with the driver's order privileges: an optional privilege with three colour
 * strings and a colour name, and a list of items. Each item has a title, icon, price text, tags,
 * tips and a jump link. Every field is nullable and defaults to null.
 */
package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse
import tagflow.TagItem

/** The driver's order privileges ("boom" orders) and the colours their block is drawn in. */
class PrivilegeListResponse : BaseNetResponse() {
    val data: Data? = null

    data class Privilege(val colors: PrivilegeColors? = null) {
        data class PrivilegeColors(
            val firstColor: String? = null,
            val secondColor: String? = null,
            val thirdColor: String? = null,
            val colorName: String? = null
        )
    }

    data class Data(val privilege: Privilege? = null, val items: List<PrivilegeItem>? = null) {
        /**
         * The tags and tips lists may be absent, giving null rather than an empty list.
         */
        data class PrivilegeItem(
            val title: String? = null,
            val iconUrl: String? = null,
            val priceTypeText: String? = null,
            val tags: List<TagItem>? = null,
            val tips: List<String>? = null,
            val jumpUrl: String? = null
        )
    }
}
