package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam
import containerhost.ContainerHostContract

/** One part of a container page: puts its views into the page's column and gets the page's events. */
open class CommuteContainer(val host: ContainerHostContract.ContainerHost) {

    /** Adds this container's views to [parent]; by default its [inflateLayout]. */
    open fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        inflateLayout(inflate, parent, addressParam)
    }

    /** The container's own layout; the base has none. */
    open fun inflateLayout(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {}

    /** True when the container took the back press. */
    open fun handleBackPressed(): Boolean = false

    open fun onDestroyView() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
