/*
 * Shows the saved home and company addresses and a backup-server switch, and passes the user's
 * actions to a CommonAddressPresenter. The presenter reports back through the ContainerView
 * callbacks, which rebind the item views or forward to the host. onCreateView must run first: it
 * builds the views and the presenter, and registers a weakly held listener with the PoiManager
 * repository so that outside address changes reach the two item views. onDestroyView removes that
 * listener again.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.didi.sdk.view.dialog.CommonDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.presenter.CommonAddressPresenterContract
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.LogUtil
import com.sdk.address.util.PoiUtil
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi

import commutepoi.PoiListener
import commutepoi.PoiManager

import containerhost.ContainerHostContract

import dialogs.ListDialog

import java.lang.ref.WeakReference

class CommonAddressContainer(hostActivity: ContainerHostContract.ContainerHost) : CommuteContainer(hostActivity),
    HomeCompanyItemView.HomeCompanyItemListener,
    CommonAddressPresenterContract.ContainerView {

    companion object {
        private const val TAG = "CommonAddressContainer"
    }

    /**
     * Tagged with type 3 in onCreateView; both item views are null until that runs, so every
     * update before then is a no-op.
     */
    private var mHomeItemView: HomeCompanyItemView? = null
    private var mCompanyItemView: HomeCompanyItemView? = null
    private var mBackupServerSwitch: CommonAddressBackupServerLayout? = null
    private var mPresenter: CommonAddressPresenterContract.Presenter? = null
    /**
     * Kept as a field so that onDestroyView can remove the same instance it registered.
     */
    private var mHomeCompanyChangedListener: PoiListener? = null

    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)
        val view = inflate.inflate(R.layout.commute_container_common_address, parent)
        // 条目类型：3 表示家，4 表示公司
        mHomeItemView = view.findViewById<HomeCompanyItemView>(R.id.home_company_item_home_view)
        // The item type given here comes back as itemType in onClickMenu and onClickToSet, which
        // is how the two rows are told apart.
        mHomeItemView?.setup(3, this)
        mCompanyItemView = view.findViewById<HomeCompanyItemView>(R.id.home_company_item_company_view)
        mCompanyItemView?.setup(4, this)
        // 备用切换器初始化
        mBackupServerSwitch = view.findViewById<CommonAddressBackupServerLayout>(R.id.home_company_item_backup_server_view)
        mBackupServerSwitch?.apply {
            // isBackupSwitchOn is read when the click arrives, so onClickBackupSwitch gets the
            // switch state at that moment.
            setOnSwitchClickListener { onClickBackupSwitch(isBackupSwitchOn) }
        }
        mPresenter = CommonAddressPresenter(this, parent.context, addressParam)
        // Registered through the application context, and it holds this container only weakly, so
        // the repository does not keep the container alive.
        mHomeCompanyChangedListener = WeakPoiListener(this)
        PoiManager.getInstance(parent.context.applicationContext).repository.addListener(mHomeCompanyChangedListener)
    }


    override fun updateCompanyView(companyPoi: RpcCommonPoi?) {
        LogUtil.d(TAG, "updateCompanyView() displayName== " + companyPoi?.displayName)
        // 更新公司视图
        mCompanyItemView?.bind(companyPoi)
    }

    override fun updateHomeView(homePoi: RpcCommonPoi?) {
        LogUtil.d(TAG, "updateHomeView() displayName== " + homePoi?.displayName)
        // 更新家视图
        mHomeItemView?.bind(homePoi)
    }

    /**
     * When isChecked is true, the presenter is called only after the confirmation dialog's
     * positive button. Cancelling leaves the presenter untouched. When isChecked is false,
     * setBackupServer is called at once.
     */
    private fun onClickBackupSwitch(isChecked: Boolean) {
        LogUtil.d(TAG, "onClickBackupSwitch() switch== $isChecked")
        if (isChecked) {
            // 首先要显示一个询问对话框
            showConfirmDialog()
        } else {
            // 直接通知进行开关操作
            mPresenter?.setBackupServer(true)
        }
    }

    override fun updateBackupServerSwitch(switch: Boolean) {
        LogUtil.d(TAG, "updateBackupServerSwitch() switch== $switch")
        // 这里更新开关的状态
        mBackupServerSwitch?.setBackupServerSwitch(switch)
    }

    /**
     * Always returns true, so the back press is treated as handled here and the presenter decides
     * what follows.
     */
    override fun handleBackPressed(): Boolean {
        mPresenter?.onBackPressed()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled right after removal, so the container keeps no listener once its view is gone.
        PoiManager.getInstance(host.hostContext.applicationContext).repository.removeListener(mHomeCompanyChangedListener)
        mHomeCompanyChangedListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    private fun showConfirmDialog() {
        LogUtil.d(TAG, "showConfirmDialog()")
        // If the switch view was never inflated, there is no context and no dialog is shown.
        mBackupServerSwitch?.context?.applicationContext?.let {
            CommonDialog.Builder(it)
                .setTitle(it.getString(R.string.sync_dialog_title_msg))
                .setMessage(it.getString(R.string.sync_dialog_content_msg))
                .setNegativeButton(it.getString(R.string.sync_dialog_cancel_msg)) { dlg, _ ->
                    dlg.dismiss()
                }
                .setPositiveButton(R.string.sync_dialog_ok_msg) { dlg, _ ->
                    dlg.dismiss()
                    // The presenter is only told once the dialog is closed. The dialog is not
                    // cancelable, so the user must choose one of its two buttons.
                    mPresenter?.setBackupServer(false)
                }
                .setCancelable(false)
                .create()
                .show(host.supportFragmentManager, "sync_dialog_close_tag")
        }
    }

    override fun onClickMenu(itemType: Int) {
        LogUtil.d(TAG, "onClickMenu() itemType== $itemType")
        val reviseId: Int
        val deleteId: Int

        // Only type 3 selects the home strings. Any other value, not just 4, gets the company
        // strings.
        if (itemType == 3) {
            reviseId = R.string.revise_home_address
            deleteId = R.string.delete_home_address
        } else {
            reviseId = R.string.revise_company_address
            deleteId = R.string.delete_company_address
        }
        ListDialog.Builder()
            .setFirstItemText(reviseId)
            .setSecondItemText(deleteId)
            .setListener(object : ListDialog.OnItemClickListener {
                override fun onFirstItemClick(dialog: DialogFragment) {
                    mPresenter?.reviseAddress(itemType)
                    dialog.dismiss()
                }


                override fun onSecondItemClick(dialog: DialogFragment) {
                    // The true flag, with the modify-success message, sets this call apart from
                    // the one in onClickToSet, which passes false and the set-success message.
                    mPresenter?.saveAddress(
                        host.hostContext, itemType, true, R.string.poi_one_address_modify_success
                    )
                    dialog.dismiss()
                }

            })
            .build()
            .show(host.supportFragmentManager, "revise_home_company_tag")
    }

    /**
     * Called for an item with no address yet; it goes straight to the presenter without a dialog.
     */
    override fun onClickToSet(itemType: Int) {
        LogUtil.d(TAG, "onClickToSet() itemType== $itemType")
        mPresenter?.saveAddress(host.hostContext, itemType, false, R.string.poi_one_address_set_success)
    }

    override fun showLoadingDialog(cancelable: Boolean) {
        host.showLoadingDialog(cancelable)
    }

    override fun reloadData() {
        host.reloadData()
    }

    override fun refreshData() {
        host.refreshData()
    }

    override fun onServerSwitchChanged(success: Boolean) {
        host.notifyServerSwitchChanged(this, success)
    }


    /**
     * Each callback converts RpcPoi with PoiUtil.toCommonPoi before binding. The cleared events
     * bind null instead, and every call does nothing once the container has been collected.
     */
    class WeakPoiListener(container: CommonAddressContainer) : PoiListener {

        private val weakReference = WeakReference(container)

        override fun onHomePoiChanged(poi: RpcPoi?) {
            weakReference.get()?.updateHomeView(PoiUtil.toCommonPoi(poi))
        }

        override fun onHomePoiCleared() {
            weakReference.get()?.updateHomeView(null)
        }

        override fun onCompanyPoiChanged(poi: RpcPoi?) {
            weakReference.get()?.updateCompanyView(PoiUtil.toCommonPoi(poi))
        }

        /**
         * Reads the reference twice, so if the container is collected between the reads, the home
         * view may update and the company view not.
         */
        override fun onPoisChanged(home: RpcPoi?, company: RpcPoi?) {
            weakReference.get()?.updateHomeView(PoiUtil.toCommonPoi(home))
            weakReference.get()?.updateCompanyView(PoiUtil.toCommonPoi(company))
        }

        /**
         * Clears both rows by binding null, the same way the single-row cleared callbacks do.
         */
        override fun onAllPoisCleared() {
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView(null)
        }

        override fun onCompanyPoiCleared() {
            weakReference.get()?.updateCompanyView(null)
        }

    }
}
