/*
 * A dialog lets the user pick one car from a horizontal list and a seat count from a four-column
 * grid, then passes the pair to a listener. The companion show builds it with any earlier choice
 * and hands it to DialogManager. onCreateView runs initView, bindListeners and bindData in that
 * order, so the view binders are registered before bindData fills the lists. carItems and
 * seatItems are the shared state: the adapters show them, the binder callbacks flip their
 * isSelected flags, and the confirm handler reads those flags back.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CarViewBinder
import binder.SeatViewBinder
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.ToastProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.string
import databinding.SfcTravelConfirmBinding
import decoration.GridSpaceDecoration
import decoration.SpaceItemDecoration
import dialogs.SimpleBaseDialogFragment
import items.ConfirmSelectItem
import me.drakeet.multitype.MultiTypeAdapter

class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo?,
    private val selectCarItem: ConfirmInfo.CarItem?,
    private val selectSeatCount: Int?,
    private val disableSeatCount: Int?
) : SimpleBaseDialogFragment() {

    /**
     * Inflated when the object is constructed, from the application context rather than the
     * inflater passed to onCreateView, so the views exist before onCreateView runs.
     */
    private val binding: SfcTravelConfirmBinding =
        SfcTravelConfirmBinding.inflate(LayoutInflater.from(appContext))

    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    /**
     * These are the same list objects that bindData gives to the adapters, so a flag changed in a
     * click callback is seen by both the adapter and the confirm handler.
     */
    private val carItems = mutableListOf<ConfirmSelectItem.Car>()
    private val seatItems = mutableListOf<ConfirmSelectItem.Seat>()
    private var selectConfirmChangedListener: ConfirmChangedListener? = null

    fun setSelectConfirmChangedListener(listener: ConfirmChangedListener) {
        selectConfirmChangedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        initView()
        bindListeners()
        bindData()
        return binding.root
    }

    private fun initView() {
        // Back can cancel the dialog but a touch outside cannot, and the close icon is hidden
        // below.
        applyConfig(
            DialogConfig.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
        )

        binding.layoutTitle.ivClose.visibility = View.GONE

        binding.rvCarList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCarList.addItemDecoration(
            SpaceItemDecoration(0, getDimenPx(R.dimen._11_dp))
        )
        binding.rvCarList.adapter = carListAdapter

        carListAdapter.register(
            ConfirmSelectItem.Car::class.java,
            CarViewBinder { car ->
                carItems.forEach { it.isSelected = it.carItem.carId == car.carItem.carId }
                carListAdapter.notifyDataSetChanged()
            }
        )

        // The span count of 4 must match the first argument of GridSpaceDecoration so the spacing
        // lines up with the columns.
        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(
            GridSpaceDecoration(
                4,
                getDimenPx(R.dimen._11_dp),
                getDimenPx(R.dimen._11_dp)
            )
        )
        binding.rvSeatList.adapter = seatListAdapter

        val maxSeat = getSeatCount()
        // Without a disable count no seat is disabled
        val disableCount = disableSeatCount ?: 0
        // This clamps the disable count to the number of seats: with 4 seats and a
        // disableSeatCount of 6, 4 is passed to SeatViewBinder.
        val maxDisableCount = minOf(disableCount, maxSeat)

        seatListAdapter.register(
            ConfirmSelectItem.Seat::class.java,
            SeatViewBinder(maxDisableCount) { seat ->
                seatItems.forEach { it.isSelected = it.number == seat.number }
                seatListAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun bindListeners() {
        binding.layoutBottom.tvConfirm.setOnClickListener {
            // A car is required only when the car list is non-empty. With no cars, a null car
            // passes through to the listener.
            val selectBtnCarItem = carItems.firstOrNull { it.isSelected }
            val hasCars = carItems.isNotEmpty()
            if (hasCars && selectBtnCarItem == null) {
                ToastProvider.get()
                    .showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            } else {
                val selectSeatItem = seatItems.firstOrNull { it.isSelected }
                if (selectSeatItem == null) {
                    ToastProvider.get()
                        .showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
                } else {
                    val displaySeatName = R.string.hh_sfc_travel_confirm_info_seat_template.string(selectSeatItem.number)
                    // For a car named "X" and seat 2, this yields "X·" followed by the seat
                    // template filled with 2. With no car or an empty name, only the seat text
                    // remains.
                    val displayStr = (if (!TextUtil.isEmpty(selectBtnCarItem?.carItem?.displayName))
                        "${selectBtnCarItem?.carItem?.displayName}·" else "") +
                            displaySeatName
                    selectConfirmChangedListener?.onSelectionConfirmed(
                        selectBtnCarItem,
                        selectSeatItem,
                        displayStr
                    )
                    // The dialog is dismissed only after a successful confirm, so the toast paths
                    // leave it open for another choice.
                    dismiss()
                }
            }
        }
    }

    private fun bindData() {
        binding.layoutTitle.tvTitle.text =
            if (!TextUtil.isEmpty(confirmInfo?.title)) {
                confirmInfo?.title
            } else {
                R.string.hh_sfc_travel_confirm_info_title.string
            }

        binding.tvSeatTitle.text =
            if (!TextUtil.isEmpty(confirmInfo?.seatInfo?.title)) {
                confirmInfo?.seatInfo?.title
            } else {
                R.string.hh_sfc_travel_confirm_info_seat_title.string
            }

        binding.layoutBottom.tvConfirm.text =
            R.string.hh_sfc_btn_confirm.string

        // This preselects the car whose carId equals selectCarItem's. If none matches, the first
        // car is selected instead, so a non-empty list starts with a selection.
        var findSelected = false
        confirmInfo?.carItems?.forEach {
            val isSelected = TextUtil.isEqual(it.carId, selectCarItem?.carId)
            findSelected = findSelected || isSelected
            carItems.add(ConfirmSelectItem.Car(it, isSelected))
        }
        if (!findSelected) {
            carItems.firstOrNull()?.let {
                it.isSelected = true
            }
        }

        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()
        // The car list is hidden when confirmInfo gives no cars, which is the case the confirm
        // handler lets through without a car.
        binding.rvCarList.visibility =
            if (carItems.isEmpty()) View.GONE
            else View.VISIBLE

        val seatCount = getSeatCount()
        // The seat number is clamped into range. With 4 seats and selectSeatCount 6, min(3, 5)
        // gives index 3, which is seat 4. A null or zero selectSeatCount also picks the last seat.
        val selectedIndex =

            if (selectSeatCount != null && selectSeatCount >= 1) minOf(
                seatCount - 1,
                selectSeatCount - 1
            )
            else seatCount - 1
        for (i in 0 until seatCount) {
            // Seat numbers are 1-based, while selectedIndex is a 0-based index.
            seatItems.add(ConfirmSelectItem.Seat(i + 1, i == selectedIndex))
        }
        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    // Falls back to 4 seats when the count is missing or below 1
    private fun getSeatCount(): Int {
        return (confirmInfo?.seatInfo?.seatCount ?: 4).let {
            if (it >= 1) it else 4
        }
    }

    /**
     * carItem is nullable because the car list may be empty, while a seat is always present.
     * display is the joined text built in the confirm handler.
     */
    interface ConfirmChangedListener {
        fun onSelectionConfirmed(
            carItem: ConfirmSelectItem.Car?,
            seatItem: ConfirmSelectItem.Seat,
            display: String
        )
    }

    companion object {
        /**
         * Since listener has no default, the generated Java overloads drop only the two seat
         * counts, such as show(info, car, listener).
         */
        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: ConfirmChangedListener
        ) {
            // When the current activity is not a FragmentActivity, activity is null and a null
            // fragment manager is handed to DialogManager.
            val activity =
                BusinessApiProvider.get().currentActivity as? FragmentActivity
            val dialog = SFCTravelConfirmDialog(
                confirmInfo,
                selectCarItem,
                selectSeatCount,
                disableSeatCount
            )
            dialog.setSelectConfirmChangedListener(listener)
            DialogManager.getInstance().show(activity?.supportFragmentManager, dialog, 0)
        }
    }
}
