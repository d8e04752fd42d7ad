/*
 * Extends the commute container by appending an explanation layout after whatever the base
 * container inflates into the same parent.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.AddressParam
import containerhost.ContainerHostContract

class InfoGatheringExplainContainer(hostActivity: ContainerHostContract.ContainerHost)
    : CommuteContainer(hostActivity) {

    override fun inflateLayout(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.inflateLayout(inflate, parent, addressParam)
        // Passing parent as root attaches the new view to it, placing it after any children the
        // superclass call added.
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }

}
