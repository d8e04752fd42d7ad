/*
 * Checks a time-picker API response for an order invitation and, if its time ranges are usable,
 * shows a time picker whose selection creates the invite. The class is passed around as a
 * two-argument function, and invoke just forwards the picker data and error message to
 * onTimePickerResponse. Each rejection logs an error and reports failure for oid to the
 * InviteCallback. After the user picks a time, the broadcast order cache is checked, then
 * OrderInviteManager.createInvite receives the stored route fields plus the chosen time.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.widget.TimePickerWidget
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.string
import invite.InviteRequestParams

/**
 * 校验时间选择器接口返回的可选时间范围，
 * 合法时弹起时间选择器，由用户选择用车时间后创建邀约单
 */
internal class StartSelectPsgStartTimeCallback(
    private val listener: OrderInviteManager.InviteCallback,
    private val oid: String,
    private val param: InviteRequestParams?,
    private val seatCount: Int?,
    private val gvid: String?,
) :
    Function2<SFCTimePickerResponse.TimePickerData?, String?, Unit> {

    override fun invoke(
        timeDialogInfo: SFCTimePickerResponse.TimePickerData?,
        errmsg: String?
    ) {
        this.onTimePickerResponse(timeDialogInfo, errmsg)
    }

    /**
     * 校验可选时间范围，合法时弹起时间选择器，由用户选择用车时间
     */
    private fun onTimePickerResponse(
        timeDialogInfo: SFCTimePickerResponse.TimePickerData?,
        errmsg: String?
    ) {
        // A null payload means the picker request failed, and only this failure path forwards
        // errmsg to the listener.
        if (timeDialogInfo == null) {
            LogService.l()
                .error(
                    "InviteTravelManager",
                    "invite fail: call dGetSfcTimePicker api fail"
                )
            listener.onInviteResult(oid, false, errmsg)
            return
        }

        val selectRange = timeDialogInfo.timeRange()
        val startRange = selectRange?.start()
        val endRange = selectRange?.end()

        //没有可选时间列表，或可选时间范围不完整
        if (startRange == null || endRange == null) {
            LogService.l()
                .error(
                    "InviteTravelManager",
                    "invite fail: departureRange start or end is null"
                )
            listener.onInviteResult(oid, false)
            return
        }

        //可选时间范围前后矛盾
        if (startRange > endRange) {
            LogService.l()
                .error(
                    "InviteTravelManager",
                    "invite fail: departureRange start > end"
                )
            listener.onInviteResult(oid, false)
            return
        }

        //校验时间可选范围
        val departureRange = timeDialogInfo.departureRange()
        // When earliestTime is null, this check is skipped; an earliest time of 1200 with an end
        // of 1100 fails, because no time could be chosen.
        departureRange?.earliestTime()?.let {
            if (it > endRange) {
                LogService.l()
                    .error(
                        "InviteTravelManager",
                        "invite fail: departureRange start > end"
                    )
                listener.onInviteResult(oid, false)
                return
            }
        }

        //时间选择器标题，接口未下发时使用默认文案
        val timePickerInfo = timeDialogInfo.timePickerInfo()
        // A null or empty title from the response falls back to the bundled string resource.
        val title =
            if (!TextUtil.isEmpty(timePickerInfo?.title()))
                timePickerInfo?.title()
            else
                R.string.hh_sfc_home_departure_time_invite_title.string

        val timePickerArgs = TimePickerWidget.TimePickerArgs(
            title,
            departureRange?.dayRange(),
            timePickerInfo?.subtitle(),
            timeDialogInfo.timeRange(),
            earliestTime = departureRange?.earliestTime()
        )

        TimePickerWidget.show(timePickerArgs, null, object :
            TimePickerWidget.TimeSelectListener {
            override fun onTimeSelected(selectTime: Long, dayTime: String) {
                // The cache is read when the user confirms, so an order that entered the cache
                // while the picker was open still blocks the invite.
                if (BroadOrderBusinessService.getInstance()
                        .orderCache().order != null
                ) {
                    LogService.l()
                        .error(
                            "InviteTravelManager",
                            "invite fail: ordercache isn't null，grab order conflict"
                        )
                    listener.onInviteResult(oid, false)
                    return
                }
                // The selected time replaces the time in the original request, and a null param
                // leaves the POI, route and extra fields null.
                val params = InviteRequestParams(
                    param?.startPoi(),
                    param?.endPoi(),
                    selectTime,
                    seatCount,
                    gvid,
                    param?.routeId(),
                    param?.extraInfo()
                )
                // On this success path the listener is not called.
                OrderInviteManager.createInvite(params)
            }
        })
    }
}
