/*
 * Hosts the common-address containers in a scrolling column and serves as their ContainerHost.
 * buildContainers creates them with one AddressParam for address type 3, and the activity forwards
 * results, back presses and destruction to them. Loading uses the shared LoadingManager dialog,
 * shown by showLoadingDialog and dismissed by refreshData or onDestroy.
 */
package com.sdk.address.commute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastService
import com.sdk.address.R
import com.sdk.address.commute.container.CommonAddressContainer
import com.sdk.address.commute.container.CommuteContainer
import com.sdk.address.commute.container.InfoGatheringExplainContainer
import com.sdk.poibase.AddressParam
import containerhost.ContainerHostContract

/** The common-address page: a column of containers (home and company, then the info explain). */
class CommuteActivity : FragmentActivity(), ContainerHostContract.ContainerHost {
    private lateinit var column: LinearLayout
    private val containers = mutableListOf<CommuteContainer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(column) })
        buildContainers()
    }

    private fun buildContainers() {
        // The old containers are destroyed and their views removed first, so a reload starts from
        // an empty column.
        containers.forEach { it.onDestroyView() }
        containers.clear()
        column.removeAllViews()
        val param = AddressParam<Any, Any>().apply { addressType = 3; entrancePageId = "common_address" }
        containers += CommonAddressContainer(this)
        containers += InfoGatheringExplainContainer(this)
        // Views are added in list order, with the common addresses above the explanation.
        containers.forEach { it.onCreateView(layoutInflater, column, param) }
    }

    override fun getHostContext(): Context = this

    override fun showLoadingDialog(cancelable: Boolean) {
        LoadingManager.getInstance().show()
    }

    override fun reloadData() {
        // A reload rebuilds every container from scratch rather than refreshing the existing ones.
        buildContainers()
    }

    override fun refreshData() {
        LoadingManager.getInstance().dismiss()
    }

    override fun notifyServerSwitchChanged(container: CommuteContainer, success: Boolean) {
        // Only a failure is toasted; success shows nothing here.
        if (!success) ToastService.getInstance().showToast(R.string.common_address_backup_failed)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        containers.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // none stops at the first container that takes the press, so later containers are not
        // asked; if no container takes it, the activity handles the press.
        if (containers.none { it.handleBackPressed() }) super.onBackPressed()
    }

    override fun onDestroy() {
        containers.forEach { it.onDestroyView() }
        LoadingManager.getInstance().dismiss()
        super.onDestroy()
    }
}
